/*
 * Shows the theory chapter titles in a filterable list under a header row that cannot be tapped,
 * and opens ViewTheoryActivity for the tapped chapter. The chapter index sent in the Intent is
 * found by looking up the tapped row's text in THEORY, so it is the same whether the list is
 * filtered or offset by the header. The options menu can go back to MainActivity, navigate up, or
 * show an about popup held in pw2 with the app's version name.
 */
package garvaria.science.electronconfiguration;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class ListTheoryActivity extends ListActivity {

    /**
     * An index into this array is what is sent as CHAPTER_ID, so the order of titles decides which
     * chapter each id means.
     */
    static final String[] THEORY = new String[]{"1. Introduction to The Atom", "2. The Atomic Particles",
            "3. The Electromagnetic Force", "4. The Wave-Particle Duality", "5. Wavefunctions and Orbitals",
            "6. The Electron Configuration", "7. Ions and Exceptions to the Rules", "8. A Summary of 6. and 7."};

    PopupWindow pw2;
    /**
     * Kept so that the click listener can use the activity as the Intent's context.
     */
    Context thisActivity = this;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        final ListView lv = getListView();

        LayoutInflater inflater = getLayoutInflater();

        //Inflate header
        View header = inflater.inflate(R.layout.theory_header, (ViewGroup) findViewById(R.id.header_layout_root));
        // Passing false as the last argument makes the header unselectable, so taps on it do not
        // reach the item listener. It is added before setListAdapter, which older platform
        // versions require.
        lv.addHeaderView(header, null, false);

        setListAdapter(new ArrayAdapter<String>(this, R.layout.theory_list, THEORY));
        // Typing filters the list by chapter text. The click handler finds the tapped row's text in
        // THEORY, so neither the header nor the filter shifts the chapter.
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast works because each row from the theory_list layout is a TextView; the
                // toast echoes the tapped title.
                Toast.makeText(getApplicationContext(), ((TextView) view).getText(), Toast.LENGTH_SHORT).show();
                //Retrieve chapter ID and pass it to Intent
                Intent load_theory = new Intent(thisActivity, ViewTheoryActivity.class);

                // With the header, tapping "3. The Electromagnetic Force" arrives as position 3;
                // getItemAtPosition returns that title, and indexOf finds it at index 2, which
                // becomes CHAPTER_ID.
                int chapter_id = Arrays.asList(THEORY).indexOf(parent.getItemAtPosition(position));

                //Chapter Name
                String chapter_name = THEORY[chapter_id];


                // ViewTheoryActivity receives both the numeric id and the title under these extra
                // keys.
                load_theory.putExtra("CHAPTER_ID", chapter_id);
                load_theory.putExtra("CHAPTER_NAME", chapter_name);

                Log.i("listtheory", "chapter id: " + chapter_id);
                Log.i("listtheory", "chapter name: " + chapter_name);

                startActivity(load_theory);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        // Handled items return true; any other id goes to the superclass and returns its result.
        switch (item.getItemId()) {
            case R.id.main_menu_link:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_about:
                try {
                    // A failed version lookup in aboutApp is caught here and shown as a toast.
                    aboutApp(null);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Cannot read version details.", Toast.LENGTH_LONG).show();
                }
                break;
            case android.R.id.home:
                // Goes back to the parent activity declared for this one in the same task.
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_theory_menu, menu);
        return true;
    }

    public void aboutApp(View about) throws PackageManager.NameNotFoundException {
        // We need to get the instance of the LayoutInflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.about_popup, (ViewGroup) findViewById(R.id.ScrollViewConfiguration));
        // Focusable and given a background, so the about popup closes on the back key or a touch
        // outside it; each call makes a new window in pw2.
        pw2 = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw2.setBackgroundDrawable(new BitmapDrawable());
        pw2.showAtLocation(layout, Gravity.CENTER, 0, 0);
        TextView versionCode = (TextView) pw2.getContentView().findViewById(R.id.version_value_text);
        versionCode.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

        Button closeBtn = (Button) pw2.getContentView().findViewById(R.id.button_about_close);
        closeBtn.setOnClickListener(button_about_close_action);
    }
    /**
     * Closes the about popup; pw2 is always set by aboutApp before this listener is attached to
     * its button.
     */
    private View.OnClickListener button_about_close_action =
            new View.OnClickListener() {
                public void onClick(View aboutClose) {
                    pw2.dismiss();
                }
            };
}
