/*
 * Unit tests for the bookkeeping in ConfigurationTest: marks per problem, attempts per question,
 * the problem counter and exact answer matching. Every test builds a fresh object through test(),
 * so no state carries from one test to the next.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of a practice test's progress and marks. */
public class ConfigurationTestTest {

    /**
     * Uses the same values the medium practice preset sends (10, 48, -7, 7) with difficulty key 2,
     * and varies only the problem count, so five problems give 5 × 3 = 15 total marks.
     */
    private static ConfigurationTest test(int problems) {
        return new ConfigurationTest(2, problems, 10, 48, -7, 7);
    }

    @Test
    public void marksAreThreePerProblemAndCountOncePerQuestion() {
        ConfigurationTest test = test(5);
        assertEquals(15, test.getTotalMarks());
        // The second award of 3 on the same question is ignored, so marks stay at 3. setQuestion
        // then opens a new question, and its 2 brings the total to 5.
        test.addCurrentMarks(3);
        test.addCurrentMarks(3);
        assertEquals(3, test.getCurrentMarks());
        test.setQuestion("next");
        test.addCurrentMarks(2);
        assertEquals(5, test.getCurrentMarks());
    }

    @Test
    public void attemptsStopAtThreeAndThenFinishTheQuestion() {
        ConfigurationTest test = test(5);
        for (int i = 0; i < 3; i++) {
            test.incrementCurrentAttemptsCount();
        }
        assertEquals(3, test.getCurrentAttemptsCount());
        assertFalse(test.isCurrentQuestionFinished());
        // A fourth increment leaves the count at 3 but marks the question finished.
        test.incrementCurrentAttemptsCount();
        assertEquals(3, test.getCurrentAttemptsCount());
        assertTrue(test.isCurrentQuestionFinished());
    }

    @Test
    public void problemCounterMovesAfterAFinishedQuestionUpToTheLast() {
        ConfigurationTest test = test(2);
        // The counter goes from 0 to 1 without a finished question. With two problems, two more
        // increments stop at 2, and the test counts as finished until setQuestion opens another
        // question.
        test.incrementCurrentProblemCount();
        assertEquals(1, test.getCurrentProblem());
        test.setCurrentQuestionFinished();
        assertFalse(test.isTestFinished());
        test.incrementCurrentProblemCount();
        test.incrementCurrentProblemCount();
        assertEquals(2, test.getCurrentProblem());
        assertTrue(test.isTestFinished());
        test.setQuestion("last");
        assertFalse(test.isTestFinished());
    }

    @Test
    public void answerMustMatchTheSolutionExactly() {
        ConfigurationTest test = test(1);
        test.setSolution("1s2 2s2 2p1");
        // Only the exact string matches. A doubled space, a trailing space, a missing subshell and
        // a reordered list each fail.
        String[] answers = {"1s2 2s2 2p1", "1s2  2s2 2p1", "1s2 2s2 2p1 ", "1s2 2s2", "2p1 2s2 1s2"};
        boolean[] correct = {true, false, false, false, false};
        for (int i = 0; i < answers.length; i++) {
            test.setUserAnswer(answers[i]);
            assertEquals(answers[i], correct[i], test.isAnswerCorrect());
        }
    }
}
