/*
 * Robolectric check that the main screen starts with its five entry titles visible, in order, with
 * their words, and with a video whose resource name starts with orbital_.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheFiveEntriesAndPlaysAnOrbital() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Titles and expected words are paired by index.
        int[] titles = {R.id.theory_title, R.id.list_title, R.id.orbitals_title, R.id.practice_title, R.id.quiz_title};
        String[] words = {"Theory", "List of elements", "Orbitals", "Practice test", "Theory quiz"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) activity.findViewById(titles[i]);
            assertEquals(View.VISIBLE, title.getVisibility());
            assertEquals(words[i], title.getText().toString());
        }
        assertTrue(Screens.playedResource(activity, R.id.VideoView).startsWith("orbital_"));
    }
}
