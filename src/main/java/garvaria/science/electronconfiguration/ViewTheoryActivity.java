package garvaria.science.electronconfiguration;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewTheoryActivity extends Activity {
	TextView teorija_poglavlje; //chapter title
	TextView teorija_tekst; //chapter text
	int theory_id; //id of the chapter
	ScrollView glavni; //reference to the whole ScrollView
	PopupWindow pw2;
	static final String THEORY[] = new String[] { //chaptertitles
		"1. Introduction to The Atom",
	    "2. The Atomic Particles",
	    "3. The Electromagnetic Force",
	    "4. The Wave-Particle Duality",
	    "5. Wavefunctions and Orbitals",
	    "6. The Electron Configuration",
	    "7. Ions and Exceptions to the Rules",
	    "8. A Summary of 6. and 7."
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_theory);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		//get references to the textviews
		teorija_poglavlje = (TextView) findViewById(R.id.theory_chapter_title_text);
		teorija_tekst = (TextView) findViewById(R.id.theory_text_value);
		glavni = (ScrollView) findViewById(R.id.ScrollViewTheoryActivity);
		theory_id = 0;
		Intent incoming = getIntent(); //get chapter details
		// A missing CHAPTER_ID extra keeps the default of 0, the first chapter.
		theory_id = incoming.getIntExtra("CHAPTER_ID", theory_id);
		// The first title comes from the caller's CHAPTER_NAME extra, not from THEORY, so it can
		// differ from later titles; if the extra is missing, the title is null.
		String chapter_name = incoming.getStringExtra("CHAPTER_NAME");
		teorija_poglavlje.setText(chapter_name);
		teorija_tekst.setText(Html.fromHtml(readTxt())); //read the chapter from file and render its HTML tags
	}
	
	public void previousChapter(View chapter_back){
		// At the first chapter nothing reloads, but the view still scrolls to the top.
		if (theory_id > 0){
			theory_id--;
			teorija_poglavlje.setText(THEORY[theory_id]);
			teorija_tekst.setText(Html.fromHtml(readTxt()));
		}
		glavni.pageScroll(ScrollView.FOCUS_UP);//scroll to top after loading the chapter
	}
	public void nextChapter(View chapter_next){
		// The bound 7 is the last index of THEORY and the last case in readTxt, so all three must
		// change together when chapters are added.
		if (theory_id < 7){
			theory_id++;
			teorija_poglavlje.setText(THEORY[theory_id]);
			teorija_tekst.setText(Html.fromHtml(readTxt()));
		}
		glavni.pageScroll(ScrollView.FOCUS_UP);//scroll to top after loading the chapter
	}
	/**
	 * Picks the raw file for theory_id, where 0..7 map to chapter_1..chapter_8; any other id falls
	 * back to chapter_1 via the default case.
	 */
	private String readTxt(){//read the current chapter's text from the raw resources
		InputStream inputStream;
		switch(theory_id){
		default:
			inputStream = getResources().openRawResource(R.raw.chapter_1);
			break;
		case 1:
			inputStream = getResources().openRawResource(R.raw.chapter_2);
			break;
		case 2:
			inputStream = getResources().openRawResource(R.raw.chapter_3);
			break;
		case 3:
			inputStream = getResources().openRawResource(R.raw.chapter_4);
			break;
		case 4:
			inputStream = getResources().openRawResource(R.raw.chapter_5);
			break;
		case 5:
			inputStream = getResources().openRawResource(R.raw.chapter_6);
			break;
		case 6:
			inputStream = getResources().openRawResource(R.raw.chapter_7);
			break;
		case 7:
			inputStream = getResources().openRawResource(R.raw.chapter_8);
			break;
		}
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			// Copies byte by byte until read() returns -1; toString() then decodes with the
			// platform default charset.
			i = inputStream.read();
			while (i != -1)	{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	    return byteArrayOutputStream.toString();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every item handled here; only the default case defers to the superclass.
		boolean success = true;
		// Handle presses in the action bar
		switch (item.getItemId()) {
		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.menu_about:
			 try {
				 aboutApp(null);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Cannot read version details.", Toast.LENGTH_LONG).show();
			} //launch the about popup window
			 break;
		case R.id.main_menu_link:
			Intent toMain = new Intent(this, MainActivity.class);
			startActivity(toMain); //open main activity
			break;
		default:
			success = super.onOptionsItemSelected(item);
			break;
		}

		return success;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_theory_menu, menu);
		return true;
	}
	/**
	 * getPackageInfo for this app's own package name is what may throw; onOptionsItemSelected
	 * catches it and shows a toast.
	 */
	public void aboutApp(View about) throws PackageManager.NameNotFoundException{
		//create a popup window when pressing "about" in menubar
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.about_popup, (ViewGroup) findViewById(R.id.ScrollViewConfiguration));
		// The popup is focusable (last argument true). Each call replaces pw2, so the close button
		// dismisses only the latest popup.
		pw2 = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Setting a background lets a focusable PopupWindow close on an outside touch or the back
		// key on older Android versions.
		pw2.setBackgroundDrawable(new BitmapDrawable()); //confing of the popup
		pw2.showAtLocation(layout, Gravity.CENTER, 0, 0); //show the about popup with its close button
		TextView versionCode = (TextView) pw2.getContentView().findViewById(R.id.version_value_text); //show details
		versionCode.setText(this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		Button closeBtn = (Button) pw2.getContentView().findViewById(R.id.button_about_close); //activate close button
		closeBtn.setOnClickListener(button_about_close_action);
	}
	private View.OnClickListener button_about_close_action = new View.OnClickListener() {
		@Override
		public void onClick(View aboutClose) {
		pw2.dismiss(); //destroy the popup window
		}
		};
}
