/*
 * Robolectric tests of a practice session, started with the same int extras the setup popup sends.
 * session builds the intent and runs the activity through setup. answer types a configuration and
 * presses check, then returns the result popup, whose buttons move the session on. Marks show in
 * stats4 as earned/total, the problem counter in stats2 and attempts in stats3. The rotation tests
 * recreate the controller to check that these survive.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A practice session. */
@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    /**
     * Iron at +2: both 4s electrons are gone, as the two removals in ElementTest show.
     */
    private static final String FE_2 = "1s2 2s2 2p6 3s2 3p6 3d6";

    /** A session on iron at +2 only, with the given count and difficulty key. */
    private static ActivityController<PracticeActivity> session(int problems, int key) {
        // Both bounds fixed at 26, so every question has FE_2 as its answer.
        return session(26, 26, 2, problems, key);
    }

    /** A session on atomic numbers from..to in one oxidation state. */
    private static ActivityController<PracticeActivity> session(int from, int to, int oxidation, int problems, int key) {
        // The keys must match the extras that PracticeSetupTest reads from the setup popup's
        // intent. Both oxidation bounds are set to the single state.
        Intent settings = new Intent(Intent.ACTION_MAIN).putExtra("DIFFICULTY_FROM", from).putExtra("DIFFICULTY_TO", to)
                .putExtra("OXIDATION_FROM", oxidation).putExtra("OXIDATION_TO", oxidation)
                .putExtra("NUMBER_OF_PROBLEMS", problems).putExtra("DIFFICULTY_KEY", key);
        return Robolectric.buildActivity(PracticeActivity.class, settings).setup();
    }

    private static String text(PracticeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    private static PopupWindow answer(PracticeActivity activity, String configuration) {
        ((EditText) activity.findViewById(R.id.user_answer_box)).setText(configuration);
        activity.findViewById(R.id.button_check_user_answer).performClick();
        return Screens.latestPopup();
    }

    private static void press(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    private static int visibility(PopupWindow popup, int id) {
        return popup.getContentView().findViewById(id).getVisibility();
    }

    @Test
    public void questionNamesTheElementInTheFormOfItsDifficulty() {
        // Keys 1 and 4 name the element with its atomic number, key 2 by name alone, and key 3 by
        // symbol.
        String[] names = {"iron (Z=26)", "iron", "Fe", "iron (Z=26)"};
        for (int key = 1; key <= 4; key++) {
            assertEquals("Write the ground state electron configuration for an atom of " + names[key - 1]
                    + " in the oxidation state of +2.", text(session(5, key).get(), R.id.test_text_label));
        }
    }

    @Test
    public void answersEarnThreeOrTwoMarksAndTheLastProblemEndsTheTest() {
        PracticeActivity activity = session(3, 2).get();

        // A correct first try earns 3 of 9 marks (3 problems × 3) and hides try again. Next moves
        // the counter to 2/3.
        PopupWindow popup = answer(activity, FE_2);
        assertEquals(activity.getString(R.string.answer_correct_title), text(popup, R.id.test_popup_title_text));
        assertEquals(View.GONE, visibility(popup, R.id.button_try_again));
        assertEquals("3/9", text(activity, R.id.stats4_text_value));
        press(popup, R.id.button_next);
        assertEquals("2/3", text(activity, R.id.stats2_text_value));

        // Adding 4s2 makes the answer wrong. After try again, a correct answer earns 2, so the
        // marks reach 3 + 2 = 5.
        popup = answer(activity, FE_2 + " 4s2");
        assertEquals(activity.getString(R.string.answer_incorrect_message), text(popup, R.id.test_popup_value_text));
        assertEquals(View.GONE, visibility(popup, R.id.button_next));
        press(popup, R.id.button_try_again);
        press(answer(activity, FE_2), R.id.button_next);
        assertEquals("5/9", text(activity, R.id.stats4_text_value));

        // Three wrong attempts end the question. The counter shows each attempt, and the third
        // hides try again.
        for (int attempt = 1; attempt <= 3; attempt++) {
            popup = answer(activity, "1s2");
            assertEquals(attempt + "/3", text(activity, R.id.stats3_text_value));
            if (attempt < 3) {
                press(popup, R.id.button_try_again);
            }
        }
        assertEquals(activity.getString(R.string.answer_incorrect_message_finish), text(popup, R.id.test_popup_value_text));
        assertEquals(View.GONE, visibility(popup, R.id.button_try_again));
        // See solution shows the label followed by the solution, with no space added between them.
        press(popup, R.id.button_see_solution);
        assertEquals(activity.getString(R.string.answer_see_solution_text) + FE_2, text(popup, R.id.test_popup_value_text));

        // Next on the last problem ends the test: 5/9 is 55.55…, shown to one decimal as 55.6 %.
        press(popup, R.id.button_next);
        assertEquals(activity.getString(R.string.test_finished_text) + " 5/9 or 55.6 %",
                text(popup, R.id.test_popup_value_text));
        assertEquals(View.VISIBLE, visibility(popup, R.id.button_finish));
        // Once the test is finished, asking for another question brings a refusal dialog. Finish
        // returns to the main screen.
        activity.findViewById(R.id.button_get_another_question).performClick();
        assertEquals(activity.getString(R.string.error_cannot_get_new_question_test_finished), Screens.dialogMessage());

        press(popup, R.id.button_finish);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(activity));
    }

    @Test
    public void aRangeOfChargesAboveTheAtomicNumberAsksForTheHighestOneBelowIt() {
        // Hydrogen has one electron, so with both bounds at +2 the question is set at 0.
        assertEquals("Write the ground state electron configuration for an atom of hydrogen (Z=1) in the oxidation"
                + " state of 0.", text(session(1, 1, 2, 5, 1).get(), R.id.test_text_label));
    }

    @Test
    public void anotherQuestionEmptyAnswerAndStats() {
        PracticeActivity activity = session(5, 3).get();
        // Asking for another question before any answer is allowed and moves the counter to 1/5.
        activity.findViewById(R.id.button_get_another_question).performClick();
        assertEquals("1/5", text(activity, R.id.stats2_text_value));

        // An empty answer is refused in a dialog and uses no attempt.
        answer(activity, "");
        assertEquals(activity.getString(R.string.error_missing_user_input_message), Screens.dialogMessage());
        assertEquals("0/3", text(activity, R.id.stats3_text_value));

        // After one wrong attempt the question is not finished, and another question is refused.
        press(answer(activity, "1s2"), R.id.button_try_again);
        activity.findViewById(R.id.button_get_another_question).performClick();
        assertEquals(activity.getString(R.string.error_cannot_get_new_question_message), Screens.dialogMessage());

        int[] rows = {R.id.stats1_layout, R.id.stats2_layout, R.id.stats3_layout, R.id.stats4_layout};
        // The stats title toggles the four rows: the first click shows them and the second hides
        // them.
        for (int visible : new int[]{View.VISIBLE, View.GONE}) {
            activity.findViewById(R.id.stats_title_text).performClick();
            for (int row : rows) {
                assertEquals(visible, activity.findViewById(row).getVisibility());
            }
        }
    }

    @Test
    public void rotationKeepsTheQuestionTheCountsAndTheMarks() {
        // Any element from 1 to 118 at charge 0 with key 1, so the question contains "(Z=…)" for
        // the regex to read.
        ActivityController<PracticeActivity> controller = session(1, 118, 0, 4, 1);
        PracticeActivity activity = controller.get();
        String question = text(activity, R.id.test_text_label);
        // Z is taken from the question and solved here to build the right answer. substring(1)
        // drops the leading space from buildSolution.
        Element element = new Element(Integer.parseInt(question.replaceAll(".*\\(Z=(\\d+)\\).*", "$1")), "", "");
        element.solveConfiguration();
        press(answer(activity, element.buildSolution().substring(1)), R.id.button_next);
        // A wrong answer on problem 2 leaves that question open after one attempt. After recreate
        // the stats must read 2/4, 1/3 and 3/12 (4 problems × 3).
        answer(activity, "1s9");
        question = text(activity, R.id.test_text_label);

        activity = controller.recreate().get();
        assertEquals(question, text(activity, R.id.test_text_label));
        assertEquals("2/4", text(activity, R.id.stats2_text_value));
        assertEquals("1/3", text(activity, R.id.stats3_text_value));
        assertEquals("3/12", text(activity, R.id.stats4_text_value));
    }

    @Test
    public void aFinishedQuestionStaysFinishedAfterRotation() {
        ActivityController<PracticeActivity> controller = session(3, 1);
        answer(controller.get(), FE_2);

        // The first question was answered correctly before recreate. Answering it again must add
        // nothing, so marks stay 3/9, and another question is still allowed, moving the counter to
        // 2/3.
        PracticeActivity activity = controller.recreate().get();
        answer(activity, FE_2);
        assertEquals("3/9", text(activity, R.id.stats4_text_value));
        activity.findViewById(R.id.button_get_another_question).performClick();
        assertEquals("2/3", text(activity, R.id.stats2_text_value));
    }
}
