/*
 * Runs the home screen: it loops a randomly chosen orbital video, sizes menu titles and images to
 * the screen, opens other screens and two popups, and sets up a practice test. onCreate must call
 * loadRandomOrbital before attaching video listeners, because that call is what assigns the
 * videoView field. In the practice popup, two radio-group listeners write the chosen ranges,
 * problem count, difficulty key and validity flags into shared fields. The start button then
 * reads, validates and sends those values to PracticeActivity as int extras. Both popups are kept
 * in fields so their close buttons and onDestroy can dismiss them.
 */
package garvaria.science.electronconfiguration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Random;

/**
 * Methods that take a View and ignore it match the signature Android uses for layout onClick
 * handlers; loadRandomOrbital and aboutApp are also called from code with null.
 */
public class MainActivity extends Activity {
	//Context
	Context context = this;
	//windows
	private PopupWindow pw2;
	/**
	 * pw2 holds the about popup and pw3 the practice setup popup; each is replaced by a new
	 * PopupWindow every time it is opened, so only the latest one can be dismissed through the
	 * field.
	 */
	private PopupWindow pw3;
	//Animation
	AnimationDrawable animation_1;
	
	//Video
    VideoView videoView;
    
    //practice
    int difficulty_from = 10;
    /**
     * Practice settings start at the medium values: atomic numbers 10 to 48, oxidation -7 to 7,
     * five problems, key 2. practice_test resets them to the same values each time the popup
     * opens, and the radio listeners and start button overwrite them.
     */
    int difficulty_to = 48;
    int oxidation_from = -7;
    int oxidation_to = 7;
    int number_of_problems = 5;
    /**
     * Difficulty key is 1 for easy, 2 for medium, 3 for hard and 4 for custom, and is sent to the
     * practice screen as DIFFICULTY_KEY.
     */
    int difficulty_key = 2;
    /**
     * One flag per validation stage: goodInputs for the custom range boxes, goodInputs2 for the
     * custom problem count, goodInputs3 for the atomic-number range check. Practice launches only
     * when all three are true, and each flag keeps its value between clicks until a later step
     * sets it again.
     */
    boolean goodInputs = true;
    boolean goodInputs2 = true;
    boolean goodInputs3 = true;
	
	//Custom Practice
    boolean customProblems = false;
    /**
     * These record whether the custom option is selected in each radio group; the start button
     * parses the matching text boxes only while they are true.
     */
    boolean customDifficulty = false;
	/**
	 * These views are looked up from the practice popup's content each time practice_test runs, so
	 * they always refer to the most recently opened popup.
	 */
	EditText to_atomic;
	EditText from_atomic;
	EditText from_oxidation;
	EditText to_oxidation;
	EditText number_of_problems_box;
	LinearLayout custom_difficulty;
	LinearLayout custom_difficulty2;
	LinearLayout custom_difficulty3;
	LinearLayout custom_difficulty4;
	LinearLayout custom_difficulty5;
	LinearLayout custom_number_layout;
	RadioGroup radioGroup;
	RadioGroup radioGroup2;
    Button start_test_action;
	
	//check video touch state
    private boolean bVideoIsBeingTouched = false;
    /**
     * Created during construction, so it posts to the main thread, where the touch flag is read
     * and cleared.
     */
    private Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Picks and starts the first video; this call also assigns videoView, which the listener
		// setup below dereferences, so it must come first.
		loadRandomOrbital(null);
		
	    //play video loop
	    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
			public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the current video loop until another one is
                // loaded.
                videoView.start();
            }
        });
	    //Video controls
		videoView.setOnTouchListener(new View.OnTouchListener(){
		    //handle touch events for pause/resume
			@Override
			public boolean onTouch(View v, MotionEvent event) {
		        // Debounce: the first touch event toggles play or pause and sets the flag; every
		        // further event in the next 500 ms, such as the move and up events of the same
		        // tap, is ignored until the posted runnable clears it.
		        if (!bVideoIsBeingTouched) {
		            bVideoIsBeingTouched = true;
		            // just pause/play
		            if (videoView.isPlaying()) {
		                videoView.pause();
		            } else {
		            	videoView.start();
		            }
		            Runnable mUpdateTimeTask = new Runnable() {
		                // disable for half a second to prevent double messages from being triggered
		                @Override
			    		public void run() {
		                    bVideoIsBeingTouched = false;
		                }
		            };
		            mHandler.postDelayed(mUpdateTimeTask, 500);
		        }
		    // Returning true consumes every touch event, including the ignored ones, so the
		    // VideoView does no touch handling of its own.
		    return true;
			}
		});
    	videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
		//play video
		@Override
		public void onPrepared(MediaPlayer mp) {
			// Runs after each new URI is prepared, so a video picked later from the menu also
			// starts playing.
			videoView.requestFocus();
	    	videoView.start();
		}
		});
	    
	    //Initiate Objects for menu actions
	    TextView rules_title = (TextView) findViewById(R.id.theory_title);
	    ImageView rules_image = (ImageView) findViewById(R.id.theory_image);
	    TextView configurations_title = (TextView) findViewById(R.id.list_title);
	    ImageView configurations_image = (ImageView) findViewById(R.id.list_image);
	    TextView orbitals_title = (TextView) findViewById(R.id.orbitals_title);
	    ImageView orbitals_image = (ImageView) findViewById(R.id.orbitals_image);
	    TextView exercises_title = (TextView) findViewById(R.id.practice_title);
	    ImageView practice_image = (ImageView) findViewById(R.id.practice_image);
	    TextView quiz_title = (TextView) findViewById(R.id.quiz_title);
	    ImageView quiz_image = (ImageView) findViewById(R.id.quiz_image);
	    
	    //Get screen pixel details
	    DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The scale is the pixel count times 4e-5. For example, 1080 x 1920 = 2,073,600 gives a
        // scale of about 82.9, rounded to 83, so the font is clamped to 30 and images get a
        // minimum height of 166. A 480 x 800 screen gives 15.36, so font 15 and height 30. A 320 x
        // 480 screen gives about 6.1, so the font is raised to 12 and the height is 12.
        double resolution = width*height;
        //larger screen resolutions get larger fonts
        double UI_scale = resolution*4.0e-5;
     
        //Find new font size
        float newFontSize = Math.round(UI_scale);
        //set font-size floor
        if(newFontSize < 12){
        	// The font size is kept within 12 to 30, but the image size below is not clamped and
        	// keeps growing with resolution.
        	newFontSize = 12;
        //set font-size ceiling
        }else if(newFontSize > 30){
        	newFontSize = 30;
        }

        //Find new image size
        int newImageSize = (int) Math.round(UI_scale);
        
        //Set font sizes and image heights
        rules_title.setTextSize(newFontSize);
        // setMinimumHeight takes pixels while setTextSize takes scaled sp units, so the same scale
        // number has a different visual effect on images and text.
        rules_image.setMinimumHeight(newImageSize * 2);
        
        configurations_title.setTextSize(newFontSize);
        configurations_image.setMinimumHeight(newImageSize * 2);
        
        orbitals_title.setTextSize(newFontSize);
        orbitals_image.setMinimumHeight(newImageSize * 2);

        
        exercises_title.setTextSize(newFontSize);
        practice_image.setMinimumHeight(newImageSize * 2);
        
        quiz_title.setTextSize(newFontSize);
        quiz_image.setMinimumHeight(newImageSize * 2);

        
	}//end onCreate
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {	
		super.onSaveInstanceState(outState);
	}//end onSaveInstanceState
	
	protected void onResume(Bundle savedInstanceState){	
	}//end onResume
	
	@Override
	protected void onDestroy() {
		// A popup left showing would leak against the destroyed window.
		if (pw2 != null) pw2.dismiss();
		if (pw3 != null) pw3.dismiss();
		super.onDestroy();
	}//end onDestroy
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}//end onRestoreInstanceState
	
	//Menu settings
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // result stays true, meaning the item was handled, for the ids handled here; only other
	    // ids fall through to the superclass.
	    boolean result = true;
		switch (item.getItemId()) {
	    case android.R.id.home:
	        // Up navigation to the parent activity declared for this screen.
	        NavUtils.navigateUpFromSameTask(this);
	        break;
	    case R.id.randomize_orbital:
	    	loadRandomOrbital(null);
	        break;
	    case R.id.menu_about:
	    	try {
				// aboutApp shows its popup before looking up the version, so if the lookup throws,
				// the popup is already visible and the toast only reports the missing version.
				aboutApp(null);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Toast toast1 = Toast.makeText(this, "Cannot read version details.", Toast.LENGTH_LONG);
				toast1.show();
			}
	        break;
	    default:
	        result = super.onOptionsItemSelected(item);
	    break;
	    }
	    return result;
	}	
	
	//create menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the randomize and about items handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	//Load a random orbital video
	public void loadRandomOrbital(View orbitalRandom){
		// The default URI is built from the package name and a fixed numeric id; it is the same
		// value as case 0 and is used only if the switch matches no case.
		Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584");
		final Random randomGenerator = new Random();      	
	    int low = 0;
	    int high = 42;
	    // range is 43, so frac is 43 times a double in [0, 1) truncated to a whole number from 0
	    // to 42; for example, nextDouble 0.5 gives 21.5, which truncates to 21.
	    long range = (long) high - (long) low + 1;
	    long frac = (long) (range * randomGenerator.nextDouble());
	    long generated = frac + low;
	    int orbitalGenerator = (int) generated;

	    // Each of the values 0 to 42 maps to its own fixed numeric id in an android.resource URI;
	    // the ids do not follow the case order.
	    switch (orbitalGenerator) {
	    case 0:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968584");
	    	break;
	    case 1:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968588");
	    	break;
	    case 2:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968585");
	    	break;
	    case 3:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968586");
	    	break;
	    case 4:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968587");
	    	break;
	    case 5:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968597");
	    	break;
	    case 6:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968594");
	    	break;
	    case 7:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968595");
	    	break;
	    case 8:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968596");
	    	break;
	    case 9:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968589");
	    	break;
	    case 10:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968590");
	    	break;
	    case 11:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968591");
	    	break;
	    case 12:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968592");
	    	break;
	    case 13:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968593");
	    	break;
	    case 14:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968613");
	    	break;
	    case 15:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968610");
	    	break;
	    case 16:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968611");
	    	break;
	    case 17:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968612");
	    	break;
	    case 18:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968598");
	    	break;
	    case 19:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968599");
	    	break;
	    case 20:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968600");
	    	break;
	    case 21:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968601");
	    	break;
	    case 22:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968602");
	    	break;
	    case 23:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968603");
	    	break;
	    case 24:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968604");
	    	break;
	    case 25:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968605");
	    	break;
	    case 26:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968606");
	    	break;
	    case 27:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968607");
	    	break;
	    case 28:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968608");
	    	break;
	    case 29:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968609");
	    	break;
	    case 30:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968622");
	    	break;
	    case 31:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968619");
	    	break;
	    case 32:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968620");
	    	break;
	    case 33:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968621");
	    	break;
	    case 34:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968614");
	    	break;
	    case 35:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968615");
	    	break;
	    case 36:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968616");
	    	break;
	    case 37:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968617");
	    	break;
	    case 38:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968618");
	    	break;
	    case 39:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968626");
	    	break;
	    case 40:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968623");
	    	break;
	    case 41:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968624");
	    	break;
	    case 42:
	    	uri = Uri.parse("android.resource://" + getPackageName() + "/2130968625");
	    	break;
	    }
	    // Looks up the VideoView on every call and stores it in the field, which onCreate relies
	    // on before attaching listeners.
	    videoView = (VideoView)findViewById(R.id.VideoView);
    	videoView.setVideoURI(uri);
    	videoView.start();	
		
	}//end loadRandomOrbital
	
	//theory page
	public void theory(View theory1){
		// Opens the theory list screen on top of this one.
		Intent rules = new Intent(this,ListTheoryActivity.class);
		startActivity(rules);
	}//end theory
	
	//quiz page
	public void quiz_activity_launch(View quiz){
		// Opens the theory quiz screen.
		Intent intent = new Intent(this,TheoryQuizActivity.class);
		startActivity(intent);
	}//end quiz_activity_launch
	
	//about menu
	private android.view.View.OnClickListener button_about_close_action = new View.OnClickListener() {
		@Override
		public void onClick(View aboutClose){			
		// A single listener instance kept in a field; aboutApp attaches it to each new popup's
		// close button, and it dismisses whatever pw2 currently holds.
		pw2.dismiss();
		}
	};//end button_about_close_action
	
	//about popup
	public void aboutApp(View about) throws PackageManager.NameNotFoundException{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.about_popup,(ViewGroup) findViewById(R.id.ScrollViewConfiguration));
		// A focusable popup sized to its content and centred on screen; focus lets it receive key
		// events such as back.
		pw2 = new PopupWindow(layout ,ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// PopupWindow needs a background drawable for outside touches and the back key to dismiss
		// it on older Android versions.
		pw2.setBackgroundDrawable(new BitmapDrawable());
		pw2.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView versionCode = (TextView) pw2.getContentView().findViewById(R.id.version_value_text);
		// Reads versionName from the package manager; this throws NameNotFoundException, which
		// propagates to the caller.
		versionCode.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		Button closeBtn = (Button) pw2.getContentView().findViewById(R.id.button_about_close);
		closeBtn.setOnClickListener(button_about_close_action);
	}//end aboutApp
	
	public void orbitals_activity_launch(View orbitals){
		//list the orbitals
		Intent intent = new Intent(this,ListOrbitalsActivity.class);
		startActivity(intent);
	}//end orbitals_activity_launch
	
	//list_of_elements
	public void list_of_elements(View elements){
		//list of elements
		Intent intent = new Intent(this,ListElementsActivity.class);
		startActivity(intent);
	}//end list_of_elements
	
	//practice test
	public void practice_test(View practice){
		//setup practice test
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.prac_setup_popup,(ViewGroup) findViewById(R.id.ScrollViewPractice));
		// A focusable, content-sized popup like the about one, replacing any previous reference in
		// pw3.
		pw3 = new PopupWindow(layout ,ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw3.setBackgroundDrawable(new BitmapDrawable());
		pw3.showAtLocation(layout, Gravity.CENTER, 0, 0);
		// initiate objects
		custom_difficulty = (LinearLayout) pw3.getContentView().findViewById(R.id.custom_layout);
		custom_difficulty2 = (LinearLayout) pw3.getContentView().findViewById(R.id.difficulty_layout);
		custom_difficulty3 = (LinearLayout) pw3.getContentView().findViewById(R.id.difficulty_layout2);
		custom_difficulty4 = (LinearLayout) pw3.getContentView().findViewById(R.id.difficulty_layout3);
		custom_difficulty5 = (LinearLayout) pw3.getContentView().findViewById(R.id.difficulty_layout4);
		to_atomic = (EditText) pw3.getContentView().findViewById(R.id.to_atomic_number_box);
		from_oxidation = (EditText) pw3.getContentView().findViewById(R.id.from_oxidation_box);
		to_oxidation = (EditText) pw3.getContentView().findViewById(R.id.to_oxidation_box);
		number_of_problems_box = (EditText) pw3.getContentView().findViewById(R.id.custom_problems_box);
		custom_number_layout = (LinearLayout) pw3.getContentView().findViewById(R.id.custom_problems_layout);
		radioGroup = (RadioGroup) pw3.getContentView().findViewById(R.id.radioGroup1);
		radioGroup2 = (RadioGroup) pw3.getContentView().findViewById(R.id.radioGroup2);
		//initially hide custom settings
		custom_difficulty.setVisibility(View.GONE);
		custom_difficulty2.setVisibility(View.GONE);
		custom_difficulty3.setVisibility(View.GONE);
		custom_difficulty4.setVisibility(View.GONE);
		custom_difficulty5.setVisibility(View.GONE);
		//inital difficulty selection
	    difficulty_from = 10;
	    difficulty_to = 48;
	    oxidation_from = -7;
	    oxidation_to = 7;
	    customDifficulty = false;
	    goodInputs = true;
	    goodInputs3 = true;
	    difficulty_key = 2;
	    //hide number of problems
	    custom_number_layout.setVisibility(View.GONE);
	    number_of_problems = 5;
	    customProblems = false;
	    goodInputs2 = true;
	    // from_atomic is looked up here rather than with the other boxes; it is read only by the
	    // start button, so it is assigned before any click can happen.
	    from_atomic = (EditText) pw3.getContentView().findViewById(R.id.from_atomic_number_box);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// settings for the difficulty options
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The presets are easy (atomic numbers 1 to 20, oxidation -3 to 3, key 1), medium
				// (10 to 48, -7 to 7, key 2) and hard (20 to 101, -10 to 10, key 3). Each preset
				// hides the custom fields and marks both difficulty flags good. Custom shows the
				// five layouts and sets key 4 but leaves the ranges and flags as they are until
				// the start button parses the boxes.
				switch (checkedId) {
		        case R.id.easy:
		        	custom_difficulty.setVisibility(View.GONE);
		        	custom_difficulty2.setVisibility(View.GONE);
		        	custom_difficulty3.setVisibility(View.GONE);
		        	custom_difficulty4.setVisibility(View.GONE);
		        	custom_difficulty5.setVisibility(View.GONE);
		    	    difficulty_from = 1;
		    	    difficulty_to = 20;
		    	    oxidation_from = -3;
		    	    oxidation_to = 3;
		    	    customDifficulty = false;
		    	    goodInputs = true;
		    	    goodInputs3 = true;
		    	    difficulty_key = 1;
		            break;
		        case R.id.medium:
		        	custom_difficulty.setVisibility(View.GONE);
		        	custom_difficulty2.setVisibility(View.GONE);
		        	custom_difficulty3.setVisibility(View.GONE);
		        	custom_difficulty4.setVisibility(View.GONE);
		        	custom_difficulty5.setVisibility(View.GONE);
		    	    difficulty_from = 10;
		    	    difficulty_to = 48;
		    	    oxidation_from = -7;
		    	    oxidation_to = 7;
		    	    customDifficulty = false;
		    	    goodInputs = true;
		    	    goodInputs3 = true;
		    	    difficulty_key = 2;
		            break;
		        case R.id.hard:
		        	custom_difficulty.setVisibility(View.GONE);
		        	custom_difficulty2.setVisibility(View.GONE);
		        	custom_difficulty3.setVisibility(View.GONE);
		        	custom_difficulty4.setVisibility(View.GONE);
		        	custom_difficulty5.setVisibility(View.GONE);
		    	    difficulty_from = 20;
		    	    difficulty_to = 101;
		    	    oxidation_from = -10;
		    	    oxidation_to = 10;
		    	    customDifficulty = false;
		    	    goodInputs = true;
		    	    goodInputs3 = true;
		    	    difficulty_key = 3;
		            break;
		        case R.id.custom:
		        	custom_difficulty.setVisibility(View.VISIBLE);
		        	custom_difficulty2.setVisibility(View.VISIBLE);
		        	custom_difficulty3.setVisibility(View.VISIBLE);
		        	custom_difficulty4.setVisibility(View.VISIBLE);
		        	custom_difficulty5.setVisibility(View.VISIBLE);
		    	    customDifficulty = true;
		    	    difficulty_key = 4;
		            break;
		        }
			}
		});
		
		radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				//settings for the number of problems
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
		        // The fixed choices set the count to 5, 10, 15 or 20, hide the custom box and mark
		        // the count input good.
		        switch (checkedId) {
		        case R.id.button_problems_5:
		        	custom_number_layout.setVisibility(View.GONE);
		    	    number_of_problems = 5;
		    	    customProblems = false;
		    	    goodInputs2 = true;
		            break;
		        case R.id.button_problems_10:
		        	custom_number_layout.setVisibility(View.GONE);
		    	    number_of_problems = 10;
		    	    customProblems = false;
		    	    goodInputs2 = true;
		            break;
		        case R.id.button_problems_15:
		        	custom_number_layout.setVisibility(View.GONE);
		    	    number_of_problems = 15;
		    	    customProblems = false;
		    	    goodInputs2 = true;
		            break;
		        case R.id.button_problems_20:
		        	custom_number_layout.setVisibility(View.GONE);
		    	    number_of_problems = 20;
		    	    customProblems = false;
		    	    goodInputs2 = true;
		            break;
		        case R.id.button_problems_custom:
		        	custom_number_layout.setVisibility(View.VISIBLE);
		    	    // Custom leaves number_of_problems and goodInputs2 unchanged until the start
		    	    // button parses the box.
		    	    customProblems = true;
		            break;	
		        }
			}//end onCheckedChanged 
		});//end OnCheckedChangeListener
		
		// Closes the setup popup without starting practice or keeping any of its choices beyond
		// the shared fields.
		Button closeBtn2 = (Button) pw3.getContentView().findViewById(R.id.button_test_close);
		closeBtn2.setOnClickListener(new View.OnClickListener() {
			//close window
			@Override
			public void onClick(View aboutClose){			
			pw3.dismiss();
			}
		});//end closeBtn2.setOnClickListener
		start_test_action = (Button) pw3.getContentView().findViewById(R.id.button_start_test);
		start_test_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View start_test){
				//validate input information for custom practice if selected
				if(customDifficulty){
					if(from_atomic.getText().toString().length() == 0){
						goodInputs = false;
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
						alert.setTitle(MainActivity.this.getResources().getString(R.string.error_missing_from_atomic_number_title));
						alert.setMessage(MainActivity.this.getResources().getString(R.string.error_missing_from_atomic_number_message));
						alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// After the dialog is closed, the window is told to keep the soft
								// keyboard hidden.
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						}
						});
						alert.show();
					}else if(to_atomic.getText().toString().length() == 0){
						goodInputs = false;
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
						alert.setTitle(MainActivity.this.getResources().getString(R.string.error_missing_to_atomic_number_title));
						alert.setMessage(MainActivity.this.getResources().getString(R.string.error_missing_to_atomic_number_message));
						alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						}
						});
						alert.show();
					}else if(from_oxidation.getText().toString().length() == 0){
						goodInputs = false;
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
						alert.setTitle(MainActivity.this.getResources().getString(R.string.error_missing_from_oxidation_title));
						alert.setMessage(MainActivity.this.getResources().getString(R.string.error_missing_from_oxidation_message));
						alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						}
						});
						alert.show();

					}else if(to_oxidation.getText().toString().length() == 0){
						goodInputs = false;
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
						alert.setTitle(MainActivity.this.getResources().getString(R.string.error_missing_to_oxidation_title));
						alert.setMessage(MainActivity.this.getResources().getString(R.string.error_missing_to_oxidation_message));
						alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						}
						});
						alert.show();
					}else{
						// set custom options
						try {
							// Text that is not a plain integer, such as a lone sign, surrounding
							// spaces or a value outside int range, throws NumberFormatException.
							// Fields parsed before the failing one keep their new values; for
							// example, if the oxidation-from box fails, difficulty_from and
							// difficulty_to are already updated.
							difficulty_from = Integer.parseInt(from_atomic.getText().toString());
							difficulty_to = Integer.parseInt(to_atomic.getText().toString());
						    oxidation_from = Integer.parseInt(from_oxidation.getText().toString());
						    oxidation_to = Integer.parseInt(to_oxidation.getText().toString());
						    goodInputs = true;
						    // The oxidation bounds are put in order: from 5 and to -2 become -2
						    // and 5. The atomic-number bounds are not reordered.
						    if(oxidation_from > oxidation_to){
						    	int temp = oxidation_from;
						    	oxidation_from = oxidation_to ;
						    	oxidation_to = temp;
						    }
						}catch(NumberFormatException nfe){
							//if not a number validation
							Toast toast2 = Toast.makeText(MainActivity.this, "Error - input not a number.", Toast.LENGTH_LONG);
							toast2.show();
							goodInputs = false;
						}
					}
				}
				// For a custom count, an empty box gives a dialog; otherwise any text that parses
				// as an integer becomes the count.
				if(customProblems){
					// validate input problems if selected
					if(number_of_problems_box.getText().toString().length() == 0){
						goodInputs2 = false;
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
						alert.setTitle(MainActivity.this.getResources().getString(R.string.error_missing_number_of_problems_title));
						alert.setMessage(MainActivity.this.getResources().getString(R.string.error_missing_number_of_problems_message));
						alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						}
						});
						alert.show();
					}else{
						try{
							//for custom practice
				    	    goodInputs2 = true;
							number_of_problems = Integer.parseInt(number_of_problems_box.getText().toString());
						}catch(NumberFormatException nfe){
							//if not a number validation
							Toast toast2 = Toast.makeText(MainActivity.this, "Error - input not a number.", Toast.LENGTH_LONG);
							toast2.show();
							goodInputs2 = false;
						}
					}//end else
				}//end if
				// This checks the field values as they stand after the parsing step above. From
				// and to must each lie between 1 and 118, checked in that order, with one dialog
				// for the first failure.
				if(customDifficulty){
					//validate ranges - 1-118 
					if((difficulty_from >= 1) && (difficulty_from <= 118)){
						if((difficulty_to >= 1) && (difficulty_to <= 118)){
							// oxidation_to must not exceed difficulty_to - 1: with difficulty_to
							// 30, an oxidation_to of 29 passes and 30 fails. difficulty_from is
							// only range-checked here, not compared with difficulty_to.
							if(oxidation_to > (difficulty_to-1)){
								goodInputs3 = false;
								AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
								alert.setTitle(MainActivity.this.getResources().getString(R.string.error_oxidation_to_greater_than_atomic_number_title));
								alert.setMessage(MainActivity.this.getResources().getString(R.string.error_oxidation_to_greater_than_atomic_number_message));
								alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
										getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
								}
								});
								alert.show();
							}else{ goodInputs3 = true; }
						}else{
							goodInputs3 = false;
							AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
							alert.setTitle(MainActivity.this.getResources().getString(R.string.error_to_atomic_numbers_out_of_range_title));
							alert.setMessage(MainActivity.this.getResources().getString(R.string.error_to_atomic_numbers_out_of_range_message));
							alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							}
							});
							alert.show();
							
						}//end if to atomic numbers
					}else{
						goodInputs3 = false;
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
						alert.setTitle(MainActivity.this.getResources().getString(R.string.error_from_atomic_numbers_out_of_range_title));
						alert.setMessage(MainActivity.this.getResources().getString(R.string.error_from_atomic_numbers_out_of_range_message));
						alert.setPositiveButton(MainActivity.this.getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						}
						});
						alert.show();	
					}//end if from atomic numbers
				}
				// A flag left false by an earlier failing click blocks launch until a later click
				// or a preset choice sets it true again.
				if(goodInputs && goodInputs2 && goodInputs3){
					//if all the inputs are good, then move to practice window with data received
					Intent testData = new Intent(MainActivity.this,PracticeActivity.class);
					// All six values are passed as int extras; the receiving activity must read
					// them under these same key strings.
					testData.putExtra("DIFFICULTY_FROM", difficulty_from);
					testData.putExtra("DIFFICULTY_TO", difficulty_to);
					testData.putExtra("OXIDATION_FROM", oxidation_from);
					testData.putExtra("OXIDATION_TO", oxidation_to);
					testData.putExtra("NUMBER_OF_PROBLEMS", number_of_problems);
					testData.putExtra("DIFFICULTY_KEY", difficulty_key);
					// The popup is dismissed before the new activity starts, so it is not left
					// showing over this screen.
					pw3.dismiss();
					startActivity(testData);
				}//end if
				
			}//end onClick
		});//end OnClickListener
		
	}//end practice_test
	
}
