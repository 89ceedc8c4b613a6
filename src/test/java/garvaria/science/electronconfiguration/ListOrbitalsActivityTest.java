/*
 * Robolectric tests of the orbitals screen. Tapping a list row, or filling the specify popup,
 * plays an orbital video and labels it with its quantum numbers. Videos are checked by resource
 * name through Screens.playedResource, and the label is read from the orbitals text view. Bad
 * input must leave the popup open, with a toast that names the problem.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The list of orbitals, specifying an orbital, and the notes. */
@RunWith(RobolectricTestRunner.class)
public class ListOrbitalsActivityTest {

    /**
     * Expected both for an n that is too high and for an l that is too large for its n.
     */
    private static final String NOT_AVAILABLE = "Sorry, either the animation for the specified orbital is not"
            + " available, or the orbital doesn't exist.";

    private ListOrbitalsActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(ListOrbitalsActivity.class);
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.orbitals_text)).getText().toString();
    }

    /**
     * Opens the specify popup from the menu, fills n, l and ml, and presses find. It returns that
     * same popup so callers can check whether it closed.
     */
    private PopupWindow specify(String n, String l, String ml) {
        Screens.pressMenuItem(activity, R.id.menu_specify_orbital);
        PopupWindow popup = Screens.latestPopup();
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.orbital_quantum_number_n)).setText(n);
        ((EditText) content.findViewById(R.id.orbital_quantum_number_l)).setText(l);
        ((EditText) content.findViewById(R.id.orbital_quantum_number_ml)).setText(ml);
        content.findViewById(R.id.button_find_orbital).performClick();
        return popup;
    }

    @Test
    public void tapPlaysTheOrbitalAndShowsItsQuantumNumbers() {
        ListView list = (ListView) activity.findViewById(R.id.list_orbitals);
        // There are 43 rows, shown as bracketed text. Row 12 is [3, d, -1]: its video name writes
        // ml -1 as m1, and its label gives l as 2.
        assertEquals(43, list.getAdapter().getCount());
        assertEquals("[3, d, -1]", list.getAdapter().getItem(12));
        shadowOf(list).performItemClick(12);
        assertEquals("orbital_3dm1", Screens.playedResource(activity, R.id.orbital_video));
        assertEquals("[n=3, l=2, ml=-1]", label());
    }

    @Test
    public void tapOnAFilteredListPlaysTheTappedOrbital() {
        ListView list = (ListView) activity.findViewById(R.id.list_orbitals);
        // After filtering by "[3, d", position 3 of the filtered list is tapped. The orbital
        // played must be the row shown there, not row 3 of the full list.
        Screens.typeFilter(list, "[3, d");
        shadowOf(list).performItemClick(3);
        assertEquals("orbital_3dm1", Screens.playedResource(activity, R.id.orbital_video));
        assertEquals("[n=3, l=2, ml=-1]", label());
    }

    @Test
    public void specifiedOrbitalLoadsAndClosesThePopup() {
        // A valid n=4, l=3, ml=-2 plays orbital_4fm2 and closes the popup.
        PopupWindow popup = specify("4", "3", "-2");
        assertEquals("orbital_4fm2", Screens.playedResource(activity, R.id.orbital_video));
        assertEquals("[n=4, l=3, ml=-2]", label());
        assertFalse(popup.isShowing());
    }

    @Test
    public void badInputKeepsThePopupOpenWithItsToast() {
        // Each empty box gets its own message, and the popup stays open.
        assertTrue(specify("", "0", "0").isShowing());
        assertEquals("Please specify orbital quantum number n.", ShadowToast.getTextOfLatestToast());
        specify("1", "", "0");
        assertEquals("Please specify orbital quantum number l.", ShadowToast.getTextOfLatestToast());
        specify("1", "0", "");
        assertEquals("Please specify orbital quantum number ml.", ShadowToast.getTextOfLatestToast());

        // n=7, and l=4 with n=4, both count as not available and keep the popup open.
        assertTrue(specify("7", "0", "0").isShowing());
        assertEquals(NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(specify("4", "4", "0").isShowing());
        assertEquals(NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());

        // A non-number l is refused before anything loads. The video stays orbital_1s0 and the
        // label stays empty, as they were before any orbital was specified.
        PopupWindow popup = specify("2", "x", "0");
        assertEquals("Input not a number, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals("orbital_1s0", Screens.playedResource(activity, R.id.orbital_video));
        assertEquals("", label());

        popup.getContentView().findViewById(R.id.button_top_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void notesOpenTheOrbitalsNotes() {
        // The notes menu item shows the orbital notes in a dialog.
        Screens.pressMenuItem(activity, R.id.orbitals_notes);
        assertTrue(Screens.latestDialog().isShowing());
        assertEquals(activity.getString(R.string.orbitals_notes_text), Screens.dialogMessage());
    }
}
