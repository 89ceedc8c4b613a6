package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The name of the raw resource that the video view of the given activity plays. */
    static String playedResource(android.app.Activity activity, int videoViewId) {
        VideoView video = (VideoView) activity.findViewById(videoViewId);
        Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
        int id = Integer.parseInt(uri.getLastPathSegment());
        return activity.getResources().getResourceEntryName(id);
    }

    @Test
    public void startShowsTheFiveEntriesAndPlaysAnOrbital() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        int[] titles = {R.id.theory_title, R.id.list_title, R.id.orbitals_title, R.id.practice_title, R.id.quiz_title};
        String[] words = {"Theory", "List of elements", "Orbitals", "Practice test", "Theory quiz"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) activity.findViewById(titles[i]);
            assertEquals(View.VISIBLE, title.getVisibility());
            assertEquals(words[i], title.getText().toString());
        }
        assertTrue(playedResource(activity, R.id.VideoView).startsWith("orbital_"));
    }
}
