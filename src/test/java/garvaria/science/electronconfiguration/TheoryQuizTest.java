/*
 * Checks TheoryQuiz without Android: when a quiz of a given size counts as finished, and its score
 * as a percentage of marks over questions.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The theory quiz's progress and percentage. */
public class TheoryQuizTest {

    @Test
    public void finishedOnTheLastQuestionOnly() {
        // With three questions, finished holds after exactly two increments and not after a third,
        // so it marks the last question and not any point past it.
        TheoryQuiz quiz = new TheoryQuiz(3);
        assertFalse(quiz.isTestFinished());
        quiz.incrementQuestion();
        assertFalse(quiz.isTestFinished());
        quiz.incrementQuestion();
        assertTrue(quiz.isTestFinished());
        quiz.incrementQuestion();
        assertFalse(quiz.isTestFinished());
    }

    @Test
    public void percentageOfMarksOverQuestions() {
        TheoryQuiz quiz = new TheoryQuiz(4);
        for (int i = 0; i < 3; i++) {
            quiz.addOneMark();
        }
        // Three marks of four questions give 3 / 4 * 100 = 75.0.
        assertEquals(75.0, quiz.getTestPercentage(), 1e-9);
    }
}
