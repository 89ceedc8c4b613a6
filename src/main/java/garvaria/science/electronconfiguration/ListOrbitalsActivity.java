/*
 * Shows a looping orbital animation in a VideoView next to a list of 43 orbital labels. Tapping a
 * label, or entering n, l and ml in a search popup, swaps the video and sets the caption. Both
 * paths turn the choice into an index of ORBITALS and run the same index-to-URI switch, writing
 * the shared orbitalsString field before the video restarts. The search popup pw2 and the about
 * popup pw3 are rebuilt on each menu request and kept in fields, so their button listeners work
 * only after the matching popup method has run. Touches on the video toggle pause and play, at
 * most once per half second.
 */
package garvaria.science.electronconfiguration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Arrays;

public class ListOrbitalsActivity extends Activity {
	
	/**
	 * Set in onCreate and reused by every handler; every load goes through setVideoURI followed by
	 * start.
	 */
	VideoView videoView;
	/**
	 * Guard for the touch listener: it is true from a handled touch until the delayed reset 500 ms
	 * later, and touches in between are consumed without toggling.
	 */
	private boolean bVideoIsBeingTouched = false;
	/**
	 * Created while the activity is constructed on the main thread, so the reset runnable posted
	 * to it runs on that same thread, the one that reads the flag.
	 */
	private Handler mHandler = new Handler();   
	
	/**
	 * pw2 holds the latest search popup and pw3 the latest about popup; each is replaced, not
	 * reused, on every open, and the listeners act on whichever instance is current.
	 */
	PopupWindow pw2, pw3;
	TextView orbitals_text;
	
	/**
	 * Caption in n=, l=, ml= form, written by a matched switch case and then shown; it starts
	 * empty.
	 */
	String orbitalsString = "";
	
	/**
	 * Each label is written exactly as search_action builds its key, bracket, n, comma-space,
	 * letter, comma-space, ml, bracket, and its array index is the case number in both switch
	 * tables. Adding, removing or reordering an entry must be mirrored in both switches. There are
	 * 43 entries, indices 0 to 42, and each has a case.
	 */
	static final String[] ORBITALS = new String[] {
		"[1, s, 0]",
		"[2, s, 0]", 
		"[2, p, 0]", 
		"[2, p, 1]", 
		"[2, p, -1]",
		
		"[3, s, 0]", 
		"[3, p, 0]", 
		"[3, p, 1]", 
		"[3, p, -1]",
		"[3, d, 0]", 
		"[3, d, 1]", 
		"[3, d, 2]", 
		"[3, d, -1]",
		"[3, d, -2]",
		
		"[4, s, 0]", 
		"[4, p, 0]", 
		"[4, p, 1]", 
		"[4, p, -1]",
		"[4, d, 0]", 
		"[4, d, 1]", 
		"[4, d, 2]", 
		"[4, d, -1]",
		"[4, d, -2]",
		"[4, f, 0]", 
		"[4, f, 1]", 
		"[4, f, 2]", 
		"[4, f, 3]", 
		"[4, f, -1]",
		"[4, f, -2]",
		"[4, f, -3]",
		
		"[5, s, 0]", 
		"[5, p, 0]", 
		"[5, p, 1]", 
		"[5, p, -1]",
		"[5, d, 0]", 
		"[5, d, 1]", 
		"[5, d, 2]", 
		"[5, d, -1]",
		"[5, d, -2]",
		
		"[6, s, 0]", 
		"[6, p, 0]", 
		"[6, p, 1]", 
		"[6, p, -1]"
	};
	
	/**
	 * Shared listener for the about popup's close button; it dismisses whatever pw3 holds at click
	 * time.
	 */
	private View.OnClickListener button_about_close_action = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pw3.dismiss();
		}
	};	
	
	/**
	 * Reads the three fields of the current search popup, builds a label key and scans ORBITALS
	 * for it. On a match the video and caption change and the popup closes; otherwise a toast
	 * explains and the popup stays open for another try.
	 */
	private View.OnClickListener search_action = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// These defaults are placeholders: when a field is empty or unparsable, emptyInput
			// stays true and the key built from them is never searched.
			int n = 1;
			int l = 0;
			int ml = 0;
			char letterL = ' ';
			
			boolean emptyInput = true;
			boolean notFound = true;
			
			// Every index 0 to 42 has a case below, so on a match this initial URI is always
			// replaced.
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584");
			
			EditText orbital_n; 
			EditText orbital_l; 
			EditText orbital_ml;
			
			String searchString;
			
			// The fields are looked up inside pw2's content, so this listener needs searchFunction
			// to have built pw2 first.
			orbital_n = (EditText)pw2.getContentView().findViewById(R.id.orbital_quantum_number_n);
			orbital_l = (EditText)pw2.getContentView().findViewById(R.id.orbital_quantum_number_l);
			orbital_ml = (EditText)pw2.getContentView().findViewById(R.id.orbital_quantum_number_ml);
			
			// Empty fields are checked in the order n, l, ml, and only the first empty one is
			// reported.
			if (orbital_n.getText().toString().length() == 0) {
				Toast.makeText(ListOrbitalsActivity.this, "Please specify orbital quantum number n.", Toast.LENGTH_LONG).show();
			} else if (orbital_l.getText().toString().length() == 0) {
				Toast.makeText(ListOrbitalsActivity.this, "Please specify orbital quantum number l.", Toast.LENGTH_LONG).show();
			} else if (orbital_ml.getText().toString().length() == 0) {
				Toast.makeText(ListOrbitalsActivity.this, "Please specify orbital quantum number ml.", Toast.LENGTH_LONG).show();
			} else {
				try {
					// emptyInput is cleared only once all three fields parse, so after the toast
					// below nothing loads and the popup stays open for the correction.
					n = Integer.parseInt(orbital_n.getText().toString());
					l = Integer.parseInt(orbital_l.getText().toString());
					ml = Integer.parseInt(orbital_ml.getText().toString());
					emptyInput = false;
				} catch (NumberFormatException nfe) {
					// A non-number in any field, or a value outside int range, lands here with
					// emptyInput still true.
					Toast.makeText(ListOrbitalsActivity.this, "Input not a number, try again", Toast.LENGTH_LONG).show();
				}
			}
			
			// Maps l to the letter used in ORBITALS. Any l outside 0 to 3 leaves the space
			// character, giving a key no entry can equal, so it falls through to the not-found
			// toast.
			switch (l) {
				case 0: letterL = 's'; break;
				case 1: letterL = 'p'; break;
				case 2: letterL = 'd'; break;
				case 3: letterL = 'f'; break;
			}
			
			// Example: n=3, l=2, ml=-1 gives "[3, d, -1]", which equals entry 12. Leading zeros
			// vanish in parsing, so typing 03 for n still matches.
			searchString = "[" + n + ", " + letterL + ", " + ml + "]";		
			
			if (!emptyInput) {
				int i;
				String tempEntry;
				
				// The scan does not stop at a match, but the labels are all distinct, so at most
				// one entry matches and the load below runs at most once.
				for (i=0; i<ORBITALS.length; i++) {
					tempEntry = ORBITALS[i];
					if (searchString.compareToIgnoreCase(tempEntry) == 0) {
						Toast.makeText(ListOrbitalsActivity.this, "Orbital available, now loading.", Toast.LENGTH_SHORT).show();
						
						// The index alone picks the video and the caption; this table must stay
						// identical to the one in the list click handler.
						switch(i) {
							//1s 2s 2px, 2py, 2pz
							case 0: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584"); orbitalsString = "[n=1, l=0, ml=0]"; break;
							case 1: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968588"); orbitalsString = "[n=2, l=0, ml=0]"; break;
							case 2: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968585"); orbitalsString = "[n=2, l=1, ml=0]"; break;
							case 3: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968586"); orbitalsString = "[n=2, l=1, ml=1]"; break;
							case 4: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968587"); orbitalsString = "[n=2, l=1, ml=-1]"; break;
							
							//3s: n = 3, l = 0, ml = 0
							case 5: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968597"); orbitalsString = "[n=3, l=0, ml=0]"; break;
							//3p: n = 3, l = 1, ml = 0, 1, -1
							case 6: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968594"); orbitalsString = "[n=3, l=1, ml=0]"; break;
							case 7: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968595"); orbitalsString = "[n=3, l=1, ml=1]"; break;
							case 8: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968596"); orbitalsString = "[n=3, l=1, ml=-1]"; break;
							//3d: n = 3, l = 2, ml = 0, 1, 2, -1, -2
							case 9: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968589"); orbitalsString = "[n=3, l=2, ml=0]"; break;
							case 10: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968590"); orbitalsString = "[n=3, l=2, ml=1]"; break;
							case 11: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968591"); orbitalsString = "[n=3, l=2, ml=2]"; break;
							case 12: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968592"); orbitalsString = "[n=3, l=2, ml=-1]"; break;
							case 13: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968593"); orbitalsString = "[n=3, l=2, ml=-2]"; break;
							
							//4s: n = 4, l = 0, ml = 0					
							case 14: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968613"); orbitalsString = "[n=4, l=0, ml=0]"; break;
							//4p: n = 4, l = 1, ml = 0, 1, -1
							case 15: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968610"); orbitalsString = "[n=4, l=1, ml=0]"; break;
							case 16: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968611"); orbitalsString = "[n=4, l=1, ml=1]"; break;
							case 17: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968612"); orbitalsString = "[n=4, l=1, ml=-1]"; break;
							//4d: n = 4, l = 2, ml = 0, 1, 2, -1, -2
							case 18: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968598"); orbitalsString = "[n=4, l=2, ml=0]"; break;
							case 19: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968599"); orbitalsString = "[n=4, l=2, ml=1]"; break;
							case 20: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968600"); orbitalsString = "[n=4, l=2, ml=2]"; break;
							case 21: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968601"); orbitalsString = "[n=4, l=2, ml=-1]"; break;
							case 22: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968602"); orbitalsString = "[n=4, l=2, ml=-2]"; break;							
							//4f: n = 4, l = 3, ml = 0, 1, 2, 3, -1, -2, -3
							case 23: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968603"); orbitalsString = "[n=4, l=3, ml=0]"; break;
							case 24: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968604"); orbitalsString = "[n=4, l=3, ml=1]"; break;
							case 25: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968605"); orbitalsString = "[n=4, l=3, ml=2]"; break;
							case 26: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968606"); orbitalsString = "[n=4, l=3, ml=3]"; break;
							case 27: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968607"); orbitalsString = "[n=4, l=3, ml=-1]"; break;
							case 28: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968608"); orbitalsString = "[n=4, l=3, ml=-2]"; break;
							case 29: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968609"); orbitalsString = "[n=4, l=3, ml=-3]"; break;
							
							//5s: n = 5, l = 0, ml = 0
							case 30: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968622"); orbitalsString = "[n=5, l=0, ml=0]"; break;
							//5p:  n = 5, l = 1, ml = 0, 1, -1
							case 31: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968619"); orbitalsString = "[n=5, l=1, ml=0]"; break;
							case 32: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968620"); orbitalsString = "[n=5, l=1, ml=1]"; break;
							case 33: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968621"); orbitalsString = "[n=5, l=1, ml=-1]"; break;
							//5d: n = 5, l = 2, ml = 0, 1, 2, -1, -2
							case 34: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968614"); orbitalsString = "[n=5, l=2, ml=0]"; break;
							case 35: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968615"); orbitalsString = "[n=5, l=2, ml=1]"; break;
							case 36: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968616"); orbitalsString = "[n=5, l=2, ml=2]"; break;
							case 37: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968617"); orbitalsString = "[n=5, l=2, ml=-1]"; break;
							case 38: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968618"); orbitalsString = "[n=5, l=2, ml=-2]"; break;
							
							//6s: n = 6, l = 0, ml = 0
							case 39: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968626"); orbitalsString = "[n=6, l=0, ml=0]"; break;
							//6p:  n = 6, l = 1, ml = 0, 1, -1
							case 40: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968623"); orbitalsString = "[n=6, l=1, ml=0]"; break;
							case 41: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968624"); orbitalsString = "[n=6, l=1, ml=1]"; break;
							case 42: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968625"); orbitalsString = "[n=6, l=1, ml=-1]"; break;
							
						}
						// The new URI replaces the current video. start is called here, and the
						// prepared listener calls it again once loading completes.
						videoView.setVideoURI(uri);
						videoView.start();
						orbitals_text.setText(orbitalsString);
						// The popup closes only on success; pw2 still refers to it afterwards.
						pw2.dismiss();
						notFound = false;
					}
				}
				
				// Reached for a parsed key with no entry, for example n=6 with l=2, or n=1 with
				// l=1, since ORBITALS ends at the 6p entries.
				if (notFound) {
					Toast.makeText(ListOrbitalsActivity.this, "Sorry, either the animation for the specified orbital is not available, or the orbital doesn't exist.", Toast.LENGTH_LONG).show();
				}
			}
			
		}
	};
	
	/**
	 * Builds the list and the video, starts the same video as case 0 by default, then wires
	 * looping, focus, touch toggling and list taps.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.orbitals_activity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
			
		orbitals_text = (TextView)findViewById(R.id.orbitals_text);		
		
		ListView listView = (ListView) findViewById(R.id.list_orbitals);
		// The adapter reads straight from ORBITALS, so list positions match the switch indices
		// until a text filter narrows the list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.orbitals_list, ORBITALS);
		listView.setAdapter(adapter);		
		
		videoView = (VideoView)findViewById(R.id.orbital_video);		

		// Opens on the same URI as case 0 of both tables; the caption is not set here.
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584");
		
		videoView.setVideoURI(uri);
		videoView.start();	
		
		// Restarting on completion makes every loaded video loop until another one replaces it.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {				
				videoView.start();
				
			}
		});
		
		// start runs again once the media is prepared, so a video started before it was ready
		// still begins playing.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				videoView.requestFocus();
				videoView.start();          

			}
		});
				
		videoView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View touchedView, MotionEvent event) {

				// When user touches the video screen, we will either pause or resume video playing
				// Note that we only take one action per .5 seconds.  This prevents repeated touches from
				// causing the video to be paused, then pushed to resume, then paused, pushed again etc.
				if (!bVideoIsBeingTouched) {
					// The listener receives every MotionEvent, so without this guard a single
					// tap's down and up events would toggle twice and cancel out.
					bVideoIsBeingTouched = true;
							
					// isPlaying is false after a pause or before preparation ends, so a touch in
					// either state calls start.
					if (videoView.isPlaying()) {
						videoView.pause();
					} else {
						videoView.start();
					}

					// After .5 seconds, we allow the video to be touched again
					mHandler.postDelayed(new Runnable() {
					    @Override
					    public void run() {
					             // Runs on the main thread after 500 ms and reopens the guard;
					             // touches before then are consumed but ignored.
					             bVideoIsBeingTouched = false;
					    }
					}, 500);                
				}

				// We always return True, as we consume the event to prevent any underlying
				// views from processing the same.
				return true;
            }
        });	

		// With filtering on, typed text can hide entries, so list positions stop equalling
		// ORBITALS indices; the click handler therefore looks up the index by label.
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override  
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Uri uri;
				uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584");
				
				// The tapped entry's index in ORBITALS, whatever the filter shows, picks from the same case
				// table as the search handler. An index with no case keeps the default video and the previous
				// orbitalsString.
				switch(Arrays.asList(ORBITALS).indexOf(parent.getItemAtPosition(position))) {
					//1s 2s 2px, 2py, 2pz, 
					case 0: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584"); orbitalsString = "[n=1, l=0, ml=0]"; break;
					case 1: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968588"); orbitalsString = "[n=2, l=0, ml=0]"; break;
					case 2: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968585"); orbitalsString = "[n=2, l=1, ml=0]"; break;
					case 3: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968586"); orbitalsString = "[n=2, l=1, ml=1]"; break;
					case 4: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968587"); orbitalsString = "[n=2, l=1, ml=-1]"; break;
					
					//3s: n = 3, l = 0, ml = 0
					case 5: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968597"); orbitalsString = "[n=3, l=0, ml=0]"; break;
					//3p: n = 3, l = 1, ml = 0, 1, -1
					case 6: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968594"); orbitalsString = "[n=3, l=1, ml=0]"; break;
					case 7: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968595"); orbitalsString = "[n=3, l=1, ml=1]"; break;
					case 8: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968596"); orbitalsString = "[n=3, l=1, ml=-1]"; break;
					//3d: n = 3, l = 2, ml = 0, 1, 2, -1, -2
					case 9: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968589"); orbitalsString = "[n=3, l=2, ml=0]"; break;
					case 10: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968590"); orbitalsString = "[n=3, l=2, ml=1]"; break;
					case 11: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968591"); orbitalsString = "[n=3, l=2, ml=2]"; break;
					case 12: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968592"); orbitalsString = "[n=3, l=2, ml=-1]"; break;
					case 13: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968593"); orbitalsString = "[n=3, l=2, ml=-2]"; break;
					
					//4s: n = 4, l = 0, ml = 0					
					case 14: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968613"); orbitalsString = "[n=4, l=0, ml=0]"; break;
					//4p: n = 4, l = 1, ml = 0, 1, -1
					case 15: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968610"); orbitalsString = "[n=4, l=1, ml=0]"; break;
					case 16: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968611"); orbitalsString = "[n=4, l=1, ml=1]"; break;
					case 17: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968612"); orbitalsString = "[n=4, l=1, ml=-1]"; break;
					//4d: n = 4, l = 2, ml = 0, 1, 2, -1, -2
					case 18: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968598"); orbitalsString = "[n=4, l=2, ml=0]"; break;
					case 19: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968599"); orbitalsString = "[n=4, l=2, ml=1]"; break;
					case 20: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968600"); orbitalsString = "[n=4, l=2, ml=2]"; break;
					case 21: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968601"); orbitalsString = "[n=4, l=2, ml=-1]"; break;
					case 22: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968602"); orbitalsString = "[n=4, l=2, ml=-2]"; break;							
					//4f: n = 4, l = 3, ml = 0, 1, 2, 3, -1, -2, -3
					case 23: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968603"); orbitalsString = "[n=4, l=3, ml=0]"; break;
					case 24: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968604"); orbitalsString = "[n=4, l=3, ml=1]"; break;
					case 25: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968605"); orbitalsString = "[n=4, l=3, ml=2]"; break;
					case 26: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968606"); orbitalsString = "[n=4, l=3, ml=3]"; break;
					case 27: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968607"); orbitalsString = "[n=4, l=3, ml=-1]"; break;
					case 28: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968608"); orbitalsString = "[n=4, l=3, ml=-2]"; break;
					case 29: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968609"); orbitalsString = "[n=4, l=3, ml=-3]"; break;
					
					//5s: n = 5, l = 0, ml = 0
					case 30: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968622"); orbitalsString = "[n=5, l=0, ml=0]"; break;
					//5p:  n = 5, l = 1, ml = 0, 1, -1
					case 31: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968619"); orbitalsString = "[n=5, l=1, ml=0]"; break;
					case 32: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968620"); orbitalsString = "[n=5, l=1, ml=1]"; break;
					case 33: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968621"); orbitalsString = "[n=5, l=1, ml=-1]"; break;
					//5d: n = 5, l = 2, ml = 0, 1, 2, -1, -2
					case 34: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968614"); orbitalsString = "[n=5, l=2, ml=0]"; break;
					case 35: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968615"); orbitalsString = "[n=5, l=2, ml=1]"; break;
					case 36: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968616"); orbitalsString = "[n=5, l=2, ml=2]"; break;
					case 37: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968617"); orbitalsString = "[n=5, l=2, ml=-1]"; break;
					case 38: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968618"); orbitalsString = "[n=5, l=2, ml=-2]"; break;
					
					//6s: n = 6, l = 0, ml = 0
					case 39: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968626"); orbitalsString = "[n=6, l=0, ml=0]"; break;
					//6p:  n = 6, l = 1, ml = 0, 1, -1
					case 40: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968623"); orbitalsString = "[n=6, l=1, ml=0]"; break;
					case 41: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968624"); orbitalsString = "[n=6, l=1, ml=1]"; break;
					case 42: uri = Uri.parse("android.resource://" + getPackageName() + "/2130968625"); orbitalsString = "[n=6, l=1, ml=-1]"; break;
					
				}
				
				// Reloads and restarts even when the tapped entry is the one already playing.
				videoView.setVideoURI(uri);
				videoView.start();	
				
				orbitals_text.setText(orbitalsString);
			}
		});		
	}
	
	/**
	 * Clears the touch guard so that the next touch toggles playback at once.
	 */
	public void onRestoreInstanceState() {
		bVideoIsBeingTouched = false;
	}	
	
	/**
	 * Each handled item returns true so nothing else acts on it; other ids go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home :

				// Home/Up button: navigate up one level in the application structure.
				NavUtils.navigateUpFromSameTask(this);
				return true;

			case R.id.main_menu_link:
				// Opens MainActivity with a plain intent that carries no flags or extras.
				startActivity(new Intent(ListOrbitalsActivity.this, MainActivity.class));
				return true;
				
			case R.id.menu_about:
				// getPackageInfo in aboutApp can throw NameNotFoundException; the catch logs it
				// and shows a toast instead.
				try {
					aboutApp(null);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(ListOrbitalsActivity.this, "Cannot read version details.", Toast.LENGTH_LONG).show();
				}
				return true;
				
			case R.id.menu_specify_orbital:
				// Builds a new search popup on each selection; searchFunction does not use its
				// View argument, so null is passed.
				searchFunction(null);
				return true;
			
			case R.id.orbitals_notes:
				orbitalsNotesDialog(null);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.orbitals_list_menu, menu);

		return true;
	}
	
	/**
	 * Shows the notes text in a one-button dialog whose button only cancels it. The View argument
	 * is not used.
	 */
	public void orbitalsNotesDialog(View v) {
		AlertDialog.Builder instructions1Dialog = new AlertDialog.Builder(this);
		instructions1Dialog.setTitle(getResources().getString(R.string.notes_title));
		instructions1Dialog.setMessage(getResources().getString(R.string.orbitals_notes_text));
		instructions1Dialog.setPositiveButton(getResources().getString(R.string.string_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		instructions1Dialog.show();
	}
	
	/**
	 * Builds a new about popup, stores it in pw3 for the close listener and shows it centred. It
	 * then fills in the versionName read from the package manager.
	 */
	public void aboutApp (View v) throws PackageManager.NameNotFoundException {
        final PackageInfo pinfo;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        View layout = inflater.inflate(R.layout.about_popup, (ViewGroup)findViewById(R.id.ScrollViewConfiguration));
        // The last argument makes the popup focusable, so it takes key and touch input ahead of
        // the activity while it is open.
        pw3 = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);		
        pw3.setBackgroundDrawable(new BitmapDrawable());		
        pw3.showAtLocation(layout, Gravity.CENTER, 0, 0);		
        
        TextView versionCode = (TextView)pw3.getContentView().findViewById(R.id.version_value_text);		
        // Flag 0 asks for no extra package details; only versionName is read.
        pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        versionCode.setText(pinfo.versionName);
        
        //click button to close aboutDialog
        Button closeBtn = (Button)pw3.getContentView().findViewById(R.id.button_about_close);
        closeBtn.setOnClickListener(button_about_close_action);
	}	
	
	/**
	 * Dismisses the current search popup; it needs searchFunction to have run first, since pw2
	 * starts null.
	 */
	public void closeSearch(View v) {
		pw2.dismiss();
	}

	/**
	 * Builds a fresh search popup each time and stores it in pw2 for search_action and
	 * closeSearch. It then wires the popup's find button to search_action.
	 */
	public void searchFunction (View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        View layout = inflater.inflate(R.layout.specify_orbital_popup, (ViewGroup)findViewById(R.id.ScrollViewConfiguration));
        pw2 = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);	
        // Keeps the soft keyboard shown while the popup is up, since all search input is typed
        // into its three fields.
        pw2.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        pw2.setBackgroundDrawable(new BitmapDrawable());
        pw2.showAtLocation(layout, Gravity.CENTER, 0, 0);		
        
        Button searchBtn = (Button)pw2.getContentView().findViewById(R.id.button_find_orbital);
        searchBtn.setOnClickListener(search_action);
	}
}
