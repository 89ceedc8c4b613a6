/*
 * Drives the theory quiz screen under Robolectric the way a user would. It finds the shown
 * question by matching the label text against TheoryQuizActivity.QUESTIONS, taps answers by their
 * key, and reads and answers dialogs through Screens. Each QUESTIONS entry splits on '#' into the
 * question, four answers and the 1-based number of the right answer. The tests cover judging and
 * counting answers, the rule that keys of questions about n give 0 to n-1, and keeping the
 * question and counts across a recreate.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The theory quiz. */
@RunWith(RobolectricTestRunner.class)
public class TheoryQuizActivityTest {

    /**
     * Answer views in screen order, so index i holds answer i+1 and a 1-based key k maps to
     * ANSWERS[k - 1].
     */
    private static final int[] ANSWERS = {R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4};

    private static String text(TheoryQuizActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The entry of QUESTIONS that the screen shows, split into its six fields. */
    private static String[] shownQuestion(TheoryQuizActivity activity) {
        // Returns the first entry whose text before the first '#' equals the label; parts[1] to
        // parts[4] are the answers and parts[5] the key.
        for (String entry : TheoryQuizActivity.QUESTIONS) {
            String[] parts = entry.split("#");
            if (parts[0].equals(text(activity, R.id.quiz_text_label))) {
                return parts;
            }
        }
        throw new AssertionError("no such question");
    }

    /**
     * Opens the end-of-quiz dialog, keeps its message and presses the negative button so the quiz
     * stays open.
     */
    private static String endQuizMessage(TheoryQuizActivity activity) {
        activity.findViewById(R.id.end_quiz).performClick();
        String message = Screens.dialogMessage();
        Screens.pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        return message;
    }

    @Test
    public void answersAreJudgedCountedAndLeadToTheNextQuestion() {
        TheoryQuizActivity activity = Robolectric.setupActivity(TheoryQuizActivity.class);
        String[] question = shownQuestion(activity);
        for (int i = 0; i < 4; i++) {
            assertEquals(question[i + 1], text(activity, ANSWERS[i]));
        }
        int right = Integer.parseInt(question[5]);

        // The key is 1-based, so key 3 taps ANSWERS[2].
        activity.findViewById(ANSWERS[right - 1]).performClick();
        assertEquals(activity.getString(R.string.quiz_correct_answer_message), Screens.dialogMessage());
        ((TextView) activity.findViewById(R.id.quiz_text_label)).setText("");
        Screens.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        question = shownQuestion(activity);

        right = Integer.parseInt(question[5]);
        // right % 4 picks the answer after the key, wrapping past the last: key 2 taps ANSWERS[2],
        // answer 3, and key 4 taps ANSWERS[0], so the tap is always wrong.
        activity.findViewById(ANSWERS[right % 4]).performClick();
        // The message must name the right answer, question[right], after the incorrect-answer
        // text.
        assertEquals(activity.getString(R.string.quiz_incorrect_answer_message) + " " + question[right],
                Screens.dialogMessage());
        Screens.pressDialogButton(AlertDialog.BUTTON_POSITIVE);

        ((TextView) activity.findViewById(R.id.quiz_text_label)).setText("");
        activity.findViewById(R.id.quiz_get_another_question).performClick();
        shownQuestion(activity);

        // One right and one wrong answer give 1/2, so the question skipped with get-another is not
        // counted.
        assertEquals("You've correctly responded to 1/2 tasks, would you like to exit the quiz?",
                endQuizMessage(activity));
        // Ending again and pressing the positive button must close the screen.
        activity.findViewById(R.id.end_quiz).performClick();
        Screens.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keysOfTheQuestionsOnNGiveTheRangeOfL() {
        for (String entry : TheoryQuizActivity.QUESTIONS) {
            String[] parts = entry.split("#");
            // Only one digit after 'n = ' is read; for n = 3 the key answer must read '0 and 2'.
            Matcher n = Pattern.compile("principal quantum number n = (\\d)").matcher(parts[0]);
            if (n.find()) {
                assertEquals(parts[0], "0 and " + (Integer.parseInt(n.group(1)) - 1), parts[Integer.parseInt(parts[5])]);
            }
        }
    }

    @Test
    public void rotationKeepsTheQuestionAndTheCounts() {
        ActivityController<TheoryQuizActivity> controller = Robolectric.buildActivity(TheoryQuizActivity.class).setup();
        TheoryQuizActivity activity = controller.get();
        int right = Integer.parseInt(shownQuestion(activity)[5]);
        activity.findViewById(ANSWERS[right - 1]).performClick();
        // Answering right and moving on leaves a new question and one mark, which the recreate
        // must keep.
        Screens.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        String question = text(activity, R.id.quiz_text_label);

        // recreate runs a configuration change such as a rotation and returns the new activity
        // instance.
        activity = controller.recreate().get();
        assertEquals(question, text(activity, R.id.quiz_text_label));
        assertEquals("You've correctly responded to 1/1 tasks, would you like to exit the quiz?",
                endQuizMessage(activity));
    }
}
