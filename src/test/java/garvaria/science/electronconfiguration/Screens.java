package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user sees and does on a screen under Robolectric. */
final class Screens {

    private Screens() {
    }

    /** Presses the item with this id in the activity's own options menu. */
    static void pressMenuItem(Activity activity, int id) {
        // The menu is filled by the activity's own onCreatePanelMenu, so only items it really adds
        // can be found and pressed.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem item = menu.findItem(id);
        assertNotNull("menu item", item);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** Filters the list by typed text, as its text filter does, and waits for the result. */
    static void typeFilter(ListView list, String text) {
        // A one-element array so the lambda can set the flag. The filter result arrives through
        // the main looper, so the loop idles it until the listener has run. It never ends if the
        // filter never reports.
        final boolean[] done = {false};
        ((Filterable) list.getAdapter()).getFilter().filter(text, count -> done[0] = true);
        while (!done[0]) {
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the filtering thread a chance to run between idles.
            Thread.yield();
        }
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog; its listener runs from the main looper. */
    static void pressDialogButton(int which) {
        latestDialog().getButton(which).performClick();
        // Without this idle the dialog's listener would not have run when the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    /** The class name of the activity that the given one started last. */
    static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The name of the raw resource that a video view of the activity plays. */
    static String playedResource(Activity activity, int videoViewId) {
        VideoView video = (VideoView) activity.findViewById(videoViewId);
        Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
        // The last path segment of the video URI is the raw resource id in decimal; parsing it
        // back gives the id to look up by name.
        return activity.getResources().getResourceEntryName(Integer.parseInt(uri.getLastPathSegment()));
    }
}
