/*
 * Checks the theory chapter list and the chapter viewer under Robolectric. A tap in the list
 * starts ViewTheoryActivity with CHAPTER_ID and CHAPTER_NAME extras, where the id is zero-based
 * and follows the tapped chapter even after filtering. The viewer shows the chapter title and its
 * raw HTML resource as rendered text, and steps between chapters 1 and 8 without passing either
 * end.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** The chapter list and the chapter view. */
@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    @Test
    public void chapterListOpensTheTappedChapter() {
        ListTheoryActivity activity = Robolectric.setupActivity(ListTheoryActivity.class);
        ListView list = activity.getListView();
        // Nine rows: the header at position 0 and chapters 1 to 8 at positions 1 to 8.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Theory chapters", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("8. A Summary of 6. and 7.", list.getAdapter().getItem(8));

        // Position 3 is chapter 3, whose zero-based CHAPTER_ID is 2.
        shadowOf(list).performItemClick(3);
        Intent chapter = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewTheoryActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals(2, chapter.getIntExtra("CHAPTER_ID", -1));
        assertEquals("3. The Electromagnetic Force", chapter.getStringExtra("CHAPTER_NAME"));
    }

    @Test
    public void filteredListOpensTheChapterOfTheTappedRow() {
        ListTheoryActivity activity = Robolectric.setupActivity(ListTheoryActivity.class);
        ListView list = activity.getListView();
        // Filtering for 'Ions' leaves chapter 7 at position 1, so its id must come from the row's
        // chapter, 6, and not from the position.
        Screens.typeFilter(list, "Ions");
        shadowOf(list).performItemClick(1);
        Intent chapter = shadowOf(activity).getNextStartedActivity();
        assertEquals(6, chapter.getIntExtra("CHAPTER_ID", -1));
        assertEquals("7. Ions and Exceptions to the Rules", chapter.getStringExtra("CHAPTER_NAME"));
    }

    @Test
    public void chapterViewShowsAChapterAndMovesWithinOneToEight() throws IOException {
        Intent intent = new Intent().putExtra("CHAPTER_ID", 2).putExtra("CHAPTER_NAME", "3. The Electromagnetic Force");
        ViewTheoryActivity activity = Robolectric.buildActivity(ViewTheoryActivity.class, intent).setup().get();
        assertChapter(activity, "3. The Electromagnetic Force", R.raw.chapter_3);

        activity.findViewById(R.id.button_next_chapter).performClick();
        assertChapter(activity, "4. The Wave-Particle Duality", R.raw.chapter_4);
        // From chapter 4 the first four presses reach 5, 6, 7 and 8, and the fifth must leave
        // chapter 8 shown.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.button_next_chapter).performClick();
        }
        assertChapter(activity, "8. A Summary of 6. and 7.", R.raw.chapter_8);

        // Seven presses step from 8 back to 1; the eighth must stay on chapter 1.
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.button_previous_chapter).performClick();
        }
        assertChapter(activity, "1. Introduction to The Atom", R.raw.chapter_1);
    }

    private static void assertChapter(ViewTheoryActivity activity, String title, int raw) throws IOException {
        assertEquals(title, ((TextView) activity.findViewById(R.id.theory_chapter_title_text)).getText().toString());
        InputStream in = activity.getResources().openRawResource(raw);
        // The \\A delimiter matches only at the start of input, so next() returns the whole file
        // as one token.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // Comparing after Html.fromHtml checks the rendered text only, not the markup in the raw
        // file.
        assertEquals(Html.fromHtml(html).toString(),
                ((TextView) activity.findViewById(R.id.theory_text_value)).getText().toString());
    }
}
