/*
 * Robolectric tests of navigation: the main screen's entries and its randomize item, plus the
 * about, main-menu and up actions of the other screens. CHILD_SCREENS lists the screens other than
 * the main one, and withMain puts MainActivity in front of them for checks that hold on the main
 * screen too. Each screen is set up fresh, and the intent it starts is read back through
 * Screens.nextStarted or the shadow.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The main screen's entries and menu, and the menus that the screens share. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * Raw array creation needs the unchecked suppression because generic arrays cannot be created
     * directly. MainActivity is left out because up is off there.
     */
    @SuppressWarnings("unchecked")
    static final Class<? extends Activity>[] CHILD_SCREENS = new Class[]{ListElementsActivity.class,
            ListOrbitalsActivity.class, ListTheoryActivity.class, ViewTheoryActivity.class, PracticeActivity.class};

    @Test
    public void entriesOpenTheirScreensAndThePracticePopup() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Theory and orbitals are opened by their images, the list and quiz by their titles, and
        // each click must start the matching screen. The practice image instead opens the setup
        // popup in place, whose content root is ScrollViewPractice.
        int[] entries = {R.id.theory_image, R.id.list_title, R.id.orbitals_image, R.id.quiz_title};
        Class<?>[] screens = {ListTheoryActivity.class, ListElementsActivity.class, ListOrbitalsActivity.class,
                TheoryQuizActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted(main));
        }
        main.findViewById(R.id.practice_image).performClick();
        PopupWindow popup = Screens.latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(R.id.ScrollViewPractice, popup.getContentView().getId());
    }

    @Test
    public void randomizeOrbitalPlaysOrbitalVideos() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Set<String> played = new HashSet<String>();
        // Twenty presses must each play an orbital video, and at least two different names must
        // appear.
        for (int i = 0; i < 20; i++) {
            Screens.pressMenuItem(main, R.id.randomize_orbital);
            String name = Screens.playedResource(main, R.id.VideoView);
            assertTrue(name, name.startsWith("orbital_"));
            played.add(name);
        }
        assertTrue(played.size() > 1);
    }

    @Test
    public void aboutShowsTheVersionNameOnEveryScreenAndCloses() {
        // Runs on the main screen and on every child screen. The about popup must show version
        // 1.0, and its close button must hide it.
        for (Class<? extends Activity> screen : withMain()) {
            Activity activity = Robolectric.setupActivity(screen);
            Screens.pressMenuItem(activity, R.id.menu_about);
            PopupWindow popup = Screens.latestPopup();
            assertTrue(screen.getName(), popup.isShowing());
            TextView version = (TextView) popup.getContentView().findViewById(R.id.version_value_text);
            assertEquals("1.0", version.getText().toString());
            popup.getContentView().findViewById(R.id.button_about_close).performClick();
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void mainMenuOpensTheMainScreen() {
        // From every child screen, the main-menu link starts MainActivity.
        for (Class<? extends Activity> screen : CHILD_SCREENS) {
            Activity activity = Robolectric.setupActivity(screen);
            Screens.pressMenuItem(activity, R.id.main_menu_link);
            assertEquals(MainActivity.class.getName(), Screens.nextStarted(activity));
        }
    }

    @Test
    public void upIsShownAndReturnsToTheMainScreen() {
        // Every child screen shows up in its action bar. Pressing home starts MainActivity with
        // CLEAR_TOP set and finishes the current screen. The main screen itself has the up flag
        // cleared.
        for (Class<? extends Activity> screen : CHILD_SCREENS) {
            Activity activity = Robolectric.setupActivity(screen);
            assertNotEquals(screen.getName(), 0,
                    activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            shadowOf(activity).clickMenuItem(android.R.id.home);
            Intent up = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
            assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, main.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity>[] withMain() {
        // One slot longer than CHILD_SCREENS: MainActivity goes at index 0 and the children are
        // copied from index 1.
        Class<? extends Activity>[] all = new Class[CHILD_SCREENS.length + 1];
        all[0] = MainActivity.class;
        System.arraycopy(CHILD_SCREENS, 0, all, 1, CHILD_SCREENS.length);
        return all;
    }
}
