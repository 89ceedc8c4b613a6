/*
 * Robolectric tests of the practice setup popup that the main screen's practice title opens. Tests
 * choose radio buttons, type into the custom boxes, press start and read the intent that was
 * started. A refused start leaves no intent, shows a titled dialog or a toast, and keeps the popup
 * open. openPopup runs before each test, and again inside a test to reset the popup between cases.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The practice setup popup of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSetupTest {

    /**
     * Order matches the arguments of start: atomic number from and to, then oxidation from and to.
     * A fifth argument goes to the custom problems box.
     */
    private static final int[] CUSTOM_BOXES = {R.id.from_atomic_number_box, R.id.to_atomic_number_box,
            R.id.from_oxidation_box, R.id.to_oxidation_box};

    private MainActivity main;
    private View popup;

    @Before
    public void openPopup() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.practice_title).performClick();
        popup = Screens.latestPopup().getContentView();
    }

    private void choose(int... radioButtons) {
        for (int id : radioButtons) {
            popup.findViewById(id).performClick();
        }
    }

    private void type(int box, String text) {
        ((EditText) popup.findViewById(box)).setText(text);
    }

    /** Types the four custom boxes and the custom count, then presses Start. */
    private Intent start(String... custom) {
        for (int i = 0; i < custom.length; i++) {
            // Only the arguments given are typed, so start() with none leaves every box as the
            // popup opened it.
            type(i < 4 ? CUSTOM_BOXES[i] : R.id.custom_problems_box, custom[i]);
        }
        popup.findViewById(R.id.button_start_test).performClick();
        // Null when the start was refused, which assertRefused relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertSettings(Intent session, int... values) {
        String[] keys = {"DIFFICULTY_FROM", "DIFFICULTY_TO", "OXIDATION_FROM", "OXIDATION_TO", "NUMBER_OF_PROBLEMS",
                "DIFFICULTY_KEY"};
        assertEquals(PracticeActivity.class.getName(), session.getComponent().getClassName());
        for (int i = 0; i < keys.length; i++) {
            // The default of -99 makes a missing extra fail, since no expected value here is -99.
            assertEquals(keys[i], values[i], session.getIntExtra(keys[i], -99));
        }
    }

    private void assertRefused(int title, int message) {
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(title), shadowOf(Screens.latestDialog()).getTitle().toString());
        assertEquals(main.getString(message), Screens.dialogMessage());
        assertTrue(Screens.latestPopup().isShowing());
    }

    @Test
    public void presetsAndCustomSettingsStartTheSession() {
        assertTrue(((RadioButton) popup.findViewById(R.id.medium)).isChecked());
        assertTrue(((RadioButton) popup.findViewById(R.id.button_problems_5)).isChecked());
        // The defaults are medium and 5 problems: Z 10-48, oxidation -7 to 7, key 2. Easy sends
        // 1-20, -3 to 3 and key 1.
        assertSettings(start(), 10, 48, -7, 7, 5, 2);

        openPopup();
        choose(R.id.easy, R.id.button_problems_10);
        assertSettings(start(), 1, 20, -3, 3, 10, 1);

        openPopup();
        // Hard with a custom count shows the count box. Hard sends 20-101, -10 to 10 and key 3,
        // and the count of 12 is taken even though the range boxes are empty.
        choose(R.id.hard, R.id.button_problems_custom);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.custom_problems_layout).getVisibility());
        assertSettings(start("", "", "", "", "12"), 20, 101, -10, 10, 12, 3);

        openPopup();
        // Custom difficulty shows all four range layouts and sends key 4.
        choose(R.id.custom);
        for (int layout : new int[]{R.id.difficulty_layout, R.id.difficulty_layout2, R.id.difficulty_layout3,
                R.id.difficulty_layout4}) {
            assertEquals(View.VISIBLE, popup.findViewById(layout).getVisibility());
        }
        // The oxidation bounds are put in order.
        assertSettings(start("5", "30", "4", "-2"), 5, 30, -2, 4, 5, 4);
    }

    @Test
    public void badCustomInputIsRefusedWithItsMessage() {
        choose(R.id.custom);
        // Each missing box gets its own dialog title and message.
        start("", "30", "-2", "4");
        assertRefused(R.string.error_missing_from_atomic_number_title, R.string.error_missing_from_atomic_number_message);
        start("5", "", "-2", "4");
        assertRefused(R.string.error_missing_to_atomic_number_title, R.string.error_missing_to_atomic_number_message);
        start("5", "30", "", "4");
        assertRefused(R.string.error_missing_from_oxidation_title, R.string.error_missing_from_oxidation_message);
        start("5", "30", "-2", "");
        assertRefused(R.string.error_missing_to_oxidation_title, R.string.error_missing_to_oxidation_message);

        // A starting Z of 0 and an ending Z of 119 are out of range. An upper oxidation of 30 is
        // refused with the greater-than-atomic-number message.
        start("0", "30", "-2", "4");
        assertRefused(R.string.error_from_atomic_numbers_out_of_range_title,
                R.string.error_from_atomic_numbers_out_of_range_message);
        start("5", "119", "-2", "4");
        assertRefused(R.string.error_to_atomic_numbers_out_of_range_title,
                R.string.error_to_atomic_numbers_out_of_range_message);
        start("5", "30", "-2", "30");
        assertRefused(R.string.error_oxidation_to_greater_than_atomic_number_title,
                R.string.error_oxidation_to_greater_than_atomic_number_message);

        // "4-" is not a number and gets a toast rather than a dialog, and no session starts.
        start("5", "30", "-2", "4-");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Error - input not a number.", ShadowToast.getTextOfLatestToast());

        choose(R.id.button_problems_custom);
        // With a custom count chosen, an empty count box is refused like the other missing boxes.
        // A count of 1.5 gets the not-a-number toast.
        start("5", "30", "-2", "4", "");
        assertRefused(R.string.error_missing_number_of_problems_title,
                R.string.error_missing_number_of_problems_message);
        start("5", "30", "-2", "4", "1.5");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Error - input not a number.", ShadowToast.getTextOfLatestToast());
    }
}
