/*
 * Robolectric tests of the elements list screen. Each test starts a fresh ListElementsActivity,
 * reads list rows, taps rows to open the element popup, and drives the search popup from the
 * options menu. The helpers rely on Screens.latestPopup returning the popup the last action
 * opened, so each action is followed at once by reading that popup. List positions are zero-based,
 * so position 25 is iron and position 0 is hydrogen.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The list of elements, the configuration popup and the search. */
@RunWith(RobolectricTestRunner.class)
public class ListElementsActivityTest {

    /**
     * Set again by start before every test, so no popup or charge change carries over between
     * tests.
     */
    private ListElementsActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(ListElementsActivity.class);
        list = (ListView) activity.findViewById(R.id.list_elements);
    }

    private PopupWindow tap(int position) {
        // performItemClick goes through the list's item click listener, as a real tap would.
        shadowOf(list).performItemClick(position);
        return Screens.latestPopup();
    }

    private static String text(View root, int id) {
        // Trimmed so that whitespace around a view's text does not affect the comparisons.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
    }

    /** The colour of the span that paints the configuration's changed subshell. */
    private static int paintedColour(PopupWindow popup) {
        // The cast assumes the configuration was set as styled text. Exactly one coloured span is
        // expected. The mask drops the alpha byte, so 0xFFFF0000 compares as 0xFF0000.
        Spanned config = (Spanned) ((TextView) popup.getContentView().findViewById(R.id.electron_config_text)).getText();
        ForegroundColorSpan[] spans = config.getSpans(0, config.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        return spans[0].getForegroundColor() & 0xFFFFFF;
    }

    /**
     * Opens the search popup from the menu, picks the kind of search by its radio id, types the
     * input and presses search. It returns the element popup when a match is found, and the search
     * popup, still open, when none is.
     */
    private PopupWindow search(int kind, String input) {
        Screens.pressMenuItem(activity, R.id.menu_search);
        View search = Screens.latestPopup().getContentView();
        search.findViewById(kind).performClick();
        ((EditText) search.findViewById(R.id.search_box)).setText(input);
        search.findViewById(R.id.button_search).performClick();
        return Screens.latestPopup();
    }

    @Test
    public void listShowsTheElementsWithTheirCondensedConfiguration() {
        // One row per element, 118 in all; row 25 holds atomic number 26.
        assertEquals(118, list.getAdapter().getCount());
        View iron = list.getAdapter().getView(25, null, list);
        assertEquals("Iron", text(iron, R.id.element_name));
        assertEquals("Fe", text(iron, R.id.element_symbol));
        assertEquals("26", text(iron, R.id.electrons_number));
        assertEquals("Configuration: [Ar] 3d6 4s2", text(iron, R.id.configuration));
    }

    @Test
    public void tapOpensTheElementsPopup() {
        View popup = tap(25).getContentView();
        assertEquals("26 - Fe - Iron", text(popup, R.id.atom_details_text));
        // The popup shows the full configuration rather than the condensed one, and starts
        // neutral.
        assertEquals("1s2 2s2 2p6 3s2 3p6 3d6 4s2", text(popup, R.id.electron_config_text));
        assertEquals("26", text(popup, R.id.total_electrons_details_text));
        assertEquals("0", text(popup, R.id.atom_charge_text));
    }

    @Test
    public void chargeButtonsRemoveAndAddElectrons() {
        PopupWindow popup = tap(25);
        // Increase charge removes an electron: +1, 25 electrons, 4s drops to 1 and is painted
        // 0xFF0000. Two decreases then pass through 0 to -1 with 27 electrons, painted in the
        // adding colour.
        click(popup, R.id.button_increase_charge);
        assertEquals("+1", text(popup.getContentView(), R.id.atom_charge_text));
        assertEquals("25", text(popup.getContentView(), R.id.total_electrons_details_text));
        assertEquals("1s2 2s2 2p6 3s2 3p6 3d6 4s1", text(popup.getContentView(), R.id.electron_config_text));
        assertEquals(0xFF0000, paintedColour(popup));
        click(popup, R.id.button_decrease_charge);
        assertEquals("0", text(popup.getContentView(), R.id.atom_charge_text));
        click(popup, R.id.button_decrease_charge);
        assertEquals("-1", text(popup.getContentView(), R.id.atom_charge_text));
        assertEquals("27", text(popup.getContentView(), R.id.total_electrons_details_text));
        assertEquals(0x66FF00, paintedColour(popup));

        // Hydrogen fills shell by shell: its 19th electron goes to 3d, not 4s.
        popup = tap(0);
        // Charge -18 means 1 + 18 = 19 electrons. The span uses the hydrogen colour, not the
        // ordinary adding colour.
        for (int i = 0; i < 18; i++) {
            click(popup, R.id.button_decrease_charge);
        }
        assertEquals("-18", text(popup.getContentView(), R.id.atom_charge_text));
        assertEquals("1s2 2s2 2p6 3s2 3p6 3d1", text(popup.getContentView(), R.id.electron_config_text));
        assertEquals(0xF7FE2E, paintedColour(popup));
    }

    @Test
    public void resetNotesAndClose() {
        PopupWindow popup = tap(25);
        click(popup, R.id.button_increase_charge);
        click(popup, R.id.button_increase_charge);
        // Reset restores the neutral atom after two removals and confirms it with a toast.
        click(popup, R.id.button_reset);
        assertEquals("0", text(popup.getContentView(), R.id.atom_charge_text));
        assertEquals("26", text(popup.getContentView(), R.id.total_electrons_details_text));
        assertEquals("1s2 2s2 2p6 3s2 3p6 3d6 4s2", text(popup.getContentView(), R.id.electron_config_text));
        assertEquals(activity.getString(R.string.charge_reset), ShadowToast.getTextOfLatestToast());

        // Notes open a dialog rather than a second popup. The top close button then hides the
        // element popup.
        click(popup, R.id.button_notes);
        assertTrue(Screens.latestDialog().isShowing());
        assertEquals(activity.getString(R.string.notes_text), Screens.dialogMessage());

        click(popup, R.id.button_top_close);
        assertFalse(popup.isShowing());
    }

    @Test
    public void searchBySymbolNameAndNumber() {
        // Symbol and name searches match lowercase input such as "fe" and "oxygen". The number
        // search reaches the last element, 118.
        assertEquals("26 - Fe - Iron", text(search(R.id.symbolSearch, "fe").getContentView(), R.id.atom_details_text));
        assertEquals("8 - O - Oxygen", text(search(R.id.nameSearch, "oxygen").getContentView(), R.id.atom_details_text));
        assertEquals("118 - Uuo - Ununoctium", text(search(R.id.atomicNumberSearch, "118").getContentView(), R.id.atom_details_text));

        // A failed search keeps the search popup open and explains the failure in a toast. A
        // symbol miss and a number outside 1-118 get different messages.
        PopupWindow searchPopup = search(R.id.symbolSearch, "Xx");
        assertTrue(searchPopup.isShowing());
        assertEquals("Element not found - check spelling.", ShadowToast.getTextOfLatestToast());
        searchPopup = search(R.id.atomicNumberSearch, "119");
        assertEquals("Element not found - only elements 1-118 are present.", ShadowToast.getTextOfLatestToast());

        EditText box = (EditText) searchPopup.getContentView().findViewById(R.id.search_box);
        // Pressing Enter in the box runs the search as the button does. It uses the search popup
        // left open by the failed attempt.
        box.setText("29");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("29 - Cu - Copper", text(Screens.latestPopup().getContentView(), R.id.atom_details_text));
    }

    @Test
    public void everySearchOpensTheElementNeutral() {
        PopupWindow popup = tap(25);
        // The charge is changed before each search so the test can show that every search opens
        // the element neutral, whatever the previous popup left.
        click(popup, R.id.button_increase_charge);
        click(popup, R.id.button_increase_charge);
        click(popup, R.id.button_top_close);

        assertEquals("0", text(search(R.id.nameSearch, "Iron").getContentView(), R.id.atom_charge_text));
        click(Screens.latestPopup(), R.id.button_increase_charge);
        assertEquals("0", text(search(R.id.atomicNumberSearch, "26").getContentView(), R.id.atom_charge_text));
        click(Screens.latestPopup(), R.id.button_increase_charge);
        assertEquals("0", text(search(R.id.symbolSearch, "Fe").getContentView(), R.id.atom_charge_text));
    }
}
