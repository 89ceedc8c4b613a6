package garvaria.science.electronconfiguration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Screen for one practice session: it draws random element and charge pairs, builds the question
 * text, scores the user's answers and shows the result in a popup.
 */
public class PracticeActivity extends Activity {

	/* 
	 * atomic number - symbol - name
	 * 
	 * Used to build the array of Element objects
	 */
	final static String[] ELEMENTS = 
					{"1 - H - Hydrogen", "2 - He - Helium", "3 - Li - Lithium", "4 - Be - Beryllium", "5 - B - Boron", "6 - C - Carbon", "7 - N - Nitrogen", "8 - O - Oxygen", "9 - F - Fluorine", "10 - Ne - Neon", "11 - Na - Sodium", "12 - Mg - Magnesium", "13 - Al - Aluminium", "14 - Si - Silicon", "15 - P - Phosphorus", "16 - S - Sulfur", "17 - Cl - Chlorine", "18 - Ar - Argon", "19 - K - Potassium", "20 - Ca - Calcium", "21 - Sc - Scandium", "22 - Ti - Titanium", "23 - V - Vanadium", "24 - Cr - Chromium", "25 - Mn - Manganese", "26 - Fe - Iron", "27 - Co - Cobalt", "28 - Ni - Nickel", "29 - Cu - Copper", "30 - Zn - Zinc", "31 - Ga - Gallium", "32 - Ge - Germanium", "33 - As - Arsenic", "34 - Se - Selenium", "35 - Br - Bromine", "36 - Kr - Krypton", "37 - Rb - Rubidium", "38 - Sr - Strontium", "39 - Y - Yttrium", "40 - Zr - Zirconium", "41 - Nb - Niobium", "42 - Mo - Molybdenum", "43 - Tc - Technetium", "44 - Ru - Ruthenium", "45 - Rh - Rhodium", "46 - Pd - Palladium", "47 - Ag - Silver", "48 - Cd - Cadmium", "49 - In - Indium", "50 - Sn - Tin", "51 - Sb - Antimony", "52 - Te - Tellurium", "53 - I - Iodine", "54 - Xe - Xenon", "55 - Cs - Cesium", "56 - Ba - Barium", "57 - La - Lanthanum", "58 - Ce - Cerium", "59 - Pr - Praseodymium", "60 - Nd - Neodymium", "61 - Pm - Promethium", "62 - Sm - Samarium", "63 - Eu - Europium", "64 - Gd - Gadolinium", "65 - Tb - Terbium", "66 - Dy - Dysprosium", "67 - Ho - Holmium", "68 - Er - Erbium", "69 - Tm - Thulium", "70 - Yb - Ytterbium", "71 - Lu - Lutetium", "72 - Hf - Hafnium", "73 - Ta - Tantalum", "74 - W - Tungsten", "75 - Re - Rhenium", "76 - Os - Osmium", "77 - Ir - Iridium", "78 - Pt - Platinum", "79 - Au - Gold", "80 - Hg - Mercury", "81 - Tl - Thallium", "82 - Pb - Lead", "83 - Bi - Bismuth", "84 - Po - Polonium", "85 - At - Astatine", "86 - Rn - Radon", "87 - Fr - Francium", "88 - Ra - Radium", "89 - Ac - Actinium", "90 - Th - Thorium", "91 - Pa - Protactinium", "92 - U - Uranium", "93 - Np - Neptunium", "94 - Pu - Plutonium", "95 - Am - Americium", "96 - Cm - Curium", "97 - Bk - Berkelium", "98 - Cf - Californium", "99 - Es - Einsteinium", "100 - Fm - Fermium", "101 - Md - Mendelevium", "102 - No - Nobelium", "103 - Lr - Lawrencium", "104 - Rf - Rutherfordium", "105 - Db - Dubnium", "106 - Sg - Seaborgium", "107 - Bh - Bohrium", "108 - Hs - Hassium", "109 - Mt - Meitnerium", "110 - Ds - Darmstadtium", "111 - Rg - Roentgenium", "112 - Cn - Copernicium", "113 - Uut - Ununtrium", "114 - Fl - Flerovium", "115 - Uup - Ununpentium", "116 - Lv - Livermorium", "117 - Uus - Ununseptium", "118 - Uuo - Ununoctium" };
	
	/*
	 * This class keeps track of the current test session:
	 * the settings, the question text, the solution, the
	 * user's answer, attempts and marks. It also checks
	 * whether the user's answer is correct.
	 */
	ConfigurationTest currentTest;
	/*
	 * These variables hold the lower and upper limits for
	 * the atomic number. They default to the range of Z
	 * from 1 to 30 (from hydrogen to zinc) and are
	 * overridden by the settings from the previous screen.
	 * They are only used to calculate the atomic number
	 * for the selected element when the problem is
	 * generated.
	 */
	int difficulty_from = 1;
	/**
	 * The drawn atomic number is used as elements[Z-1], so these limits must stay within 1..118.
	 */
	int difficulty_to = 30;
	/*
	 * These variables hold the lower and upper limits for
	 * the possible oxidation states, by default from -2
	 * (gain of electrons) to +2 (loss of electrons). They
	 * are only used to calculate the oxidation state for
	 * the selected element when the problem is generated.
	 */
	int oxidation_from = -2;
	/**
	 * Any value drawn from this range is still capped at Z-1 by getRandomOxidationState.
	 */
	int oxidation_to = 2;
	/*
	 * This is a variable that holds the number of questions
	 * the user has chosen to solve for this test session.
	 * If not specified, defaults to 3 questions.
	 */
	int number_of_problems = 3;
	/*
	 * This variable determines the style of questions
	 * to be generated. Possible values are:
	 * 1 - (Full Name (Z=atomic number)))
	 * 2 - (Full Name
	 * 3 - (Symbol)
	 * 4 - (Full Name (Z=atomic number))
	 * 
	 * Defaults to 1.
	 */
	int difficulty_key = 1;
	
	
	/* Array of all 118 elements */
	Element[] elements;
	/* 
	 * Object of class Element that holds values of the 
	 * variables relevant to the currently selected element,
	 * such as the atomic number and the electron config
	 * and the like.
	 */
	Element current_element;
	/* 
	 * Holds the question to be displayed to the user.
	 */
	String question = "";
	/*
	 * Holds the answer to the question of the answer that
	 * needs to be given by the user to generate 'correct'
	 * status.
	 */
	String current_solution = "";
	/*
	 * Holds the unprocessed input from the user.
	 */
	String user_solution = "";
	/*
	 * Holds the guide or hint for the users to solve the
	 * question.
	 */
	String solution_hint = "";
	/*
	 * Text describing the selected mode.
	 */
	String difficulty_key_string = "[N/A]";
	/*
	 * Holds the atomic number of the question that has been 
	 * generated using getRandomAtomicNumber method.
	 */
	int random_atomic_number;
	/*
	 * Holds the oxidation state of the question that has been
	 * generated using getRandomOxidationState method.
	 */
	int random_oxidation_state;
	/*
	 * Stores the current question number that the user is on
	 * out of the maximum number of questions that have been 
	 * specified by the user when selecting options for this
	 * particular test.
	 */
	int questions_counter;
	/*
	 * Counters for the current question, attempts and marks.
	 * Only three attempts are allowed for each question,
	 * after which the user may choose to see the solution.
	 */
	int current_question_number = 0;
	int current_attempts_number  = 0;
	int current_marks_number = 0;
	
	/**
	 * Per-question flags. resetAllGlobals clears emptyInput and currentHasBeenIonised for each new
	 * question.
	 */
	boolean emptyInput = false;
	boolean solution_correct = false;
	boolean currentHasBeenIonised = false;
	boolean tryAgain = false;
	boolean statsAreHidden = true;
	
	/*
	 * Floating point number pattern for formatting decimals.
	 * Used when calculating percentages of success.
	 */
	DecimalFormat df1 = new DecimalFormat("##0.0");
	/**
	 * pw exists only after checkAnswer has shown a result, and pw2 only after the about popup has
	 * opened. Their listeners must not run before then.
	 */
	private PopupWindow pw, pw2;
	EditText userSolution;
	TextView question_label, difficulty_label, marks_label, attempts_label;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.test_activity);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		userSolution = (EditText) findViewById(R.id.user_answer_box);
		
		/* initialise array of elements from ELEMENTS constant */
		elements = new Element[ELEMENTS.length];
		for(int i = 0; i < ELEMENTS.length; i++)
		{
			String[] temp = ELEMENTS[i].split(" ");
			// A line such as "26 - Fe - Iron" splits on single spaces into ["26", "-", "Fe", "-",
			// "Iron"], so index 4 is the name and index 2 is the symbol. This only works while
			// every name is a single word and the separators stay " - ". The atomic number comes
			// from the position in the array (i+1), not from the text.
			elements[i] = new Element(i+1, temp[4], temp[2]);
		}
		
		/* load the global settings from previous screen (user choice) */
		Intent incoming = getIntent();
		difficulty_from = incoming.getIntExtra("DIFFICULTY_FROM", difficulty_from);
		difficulty_to = incoming.getIntExtra("DIFFICULTY_TO", difficulty_to);
		oxidation_from = incoming.getIntExtra("OXIDATION_FROM", oxidation_from);
		oxidation_to = incoming.getIntExtra("OXIDATION_TO", oxidation_to);
		number_of_problems = incoming.getIntExtra("NUMBER_OF_PROBLEMS", number_of_problems);
		difficulty_key = incoming.getIntExtra("DIFFICULTY_KEY", difficulty_key);
		
		/* make a new test with the settings from above */
		currentTest = new ConfigurationTest(difficulty_key, 
			number_of_problems,
			difficulty_from, 
			difficulty_to, 
			oxidation_from, 
			oxidation_to);

		difficulty_label = (TextView) findViewById(R.id.stats1_text_value);
		difficulty_label.setText(currentTest.getDifficultyString());
		question_label = (TextView)findViewById(R.id.stats2_text_value);
		question_label.setText(String.valueOf(currentTest.getCurrentProblem()) + "/" + String.valueOf(currentTest.getNumberOfProblems()));
		attempts_label = (TextView)findViewById(R.id.stats3_text_value);
		attempts_label.setText(String.valueOf(currentTest.getCurrentAttemptsCount()) + "/3");
		marks_label = (TextView)findViewById(R.id.stats4_text_value);
		marks_label.setText(String.valueOf(currentTest.getCurrentMarks()) + "/" + String.valueOf(currentTest.getTotalMarks()));
		
		/* display a starting question to the user */
		TextView question_text = (TextView) findViewById(R.id.test_text_label);
		question_text.setText(getQuestion());
		
		userSolution.setOnKeyListener(new OnKeyListener() {
			@Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
			    // Acts only on key down, so the matching key up does not check the answer twice.
			    // Returning true consumes Enter so it does not reach the text field.
			    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			        checkAnswer(null);
			        handled = true;
			    }
			    return handled;
		    }
		});
		
		TextView statsTitleText = (TextView)findViewById(R.id.stats_title_text);
		statsTitleText.setOnClickListener(stats_click_expand);
	}
	@Override
	   public boolean onOptionsItemSelected(MenuItem item) 
	   {
	      switch (item.getItemId()) 
	      {
	      case android.R.id.home:
	         /* go back to the previous activity keeping the history */
	         NavUtils.navigateUpFromSameTask(this);
	         return true;
	      case R.id.menu_about:
	    	/* show 'about' popup window with info */
			try {
				aboutApp(null);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Cannot read version details.", Toast.LENGTH_LONG).show();
			}
	        return true;
	      case R.id.main_menu_link:
	    	/* go back to the first (main screen activity) */
	    	Intent intent = new Intent(this, MainActivity.class);
	        startActivity(intent);
	        return true;
	      default:
	         return super.onOptionsItemSelected(item);
	      }
	   }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// set up menu
		getMenuInflater().inflate(R.menu.activity_theory_menu, menu);
		return true;
	}
	
	private OnClickListener stats_click_expand = new OnClickListener() {
		@Override
		public void onClick(View stats) {
			/* define the stats layouts */
			LinearLayout stats1 = (LinearLayout)findViewById(R.id.stats1_layout);
			LinearLayout stats2 = (LinearLayout)findViewById(R.id.stats2_layout);
			LinearLayout stats3 = (LinearLayout)findViewById(R.id.stats3_layout);
			LinearLayout stats4 = (LinearLayout)findViewById(R.id.stats4_layout);
			
			// Each tap on the stats title shows or hides all four rows together.
			if(statsAreHidden)
			{
				// show all 4 stats fields
				stats1.setVisibility(View.VISIBLE);
				stats2.setVisibility(View.VISIBLE);
				stats3.setVisibility(View.VISIBLE);
				stats4.setVisibility(View.VISIBLE);
				statsAreHidden = false;
			}
			else
			{
				stats1.setVisibility(View.GONE);
				stats2.setVisibility(View.GONE);
				stats3.setVisibility(View.GONE);
				stats4.setVisibility(View.GONE);
				statsAreHidden = true;
			}
		}
	};
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		
		/* save the relevant globals */
		outState.putInt("saved_atomic_number", random_atomic_number);
		outState.putInt("saved_oxidation_state", random_oxidation_state);
		outState.putInt("current_problem_count", currentTest.getCurrentProblem());
		outState.putInt("number_of_problems", currentTest.getNumberOfProblems());
		outState.putInt("current_attempts_count", currentTest.getCurrentAttemptsCount());
		outState.putInt("current_marks_count", currentTest.getCurrentMarks());
		outState.putInt("number_of_marks", currentTest.getTotalMarks());
		outState.putString("difficulty_string", currentTest.getDifficultyString());
		outState.putBoolean("current_question_finished", currentTest.isCurrentQuestionFinished());
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		
		/* retrieve the question that was being generated when the activity 
		 * stopped execution (if possible) */
		int saved_atomic_number = savedInstanceState.getInt("saved_atomic_number");
		int saved_oxidation_state = savedInstanceState.getInt("saved_oxidation_state");
		TextView question_text = (TextView) findViewById(R.id.test_text_label);
		// The question is rebuilt from the saved atomic number and charge before the counters are
		// restored. Building it resets the attempts and may advance the problem count, so
		// restoring in the other order would lose the saved values.
		question_text.setText(getSpecificQuestion(saved_atomic_number, saved_oxidation_state));
		currentTest.setCurrentProblemCount(savedInstanceState.getInt("current_problem_count"));
		currentTest.setNumberOfProblems(savedInstanceState.getInt("number_of_problems"));
		currentTest.setCurrentAttemptsCount(savedInstanceState.getInt("current_attempts_count"));
		currentTest.setCurrentMarks(savedInstanceState.getInt("current_marks_count"));
		if(savedInstanceState.getBoolean("current_question_finished")) currentTest.setCurrentQuestionFinished();
		// The total is recomputed from the test settings, not read back from the saved bundle.
		currentTest.setTotalMarks();
		updateStats();
	}
	
	public void aboutApp(View about) throws PackageManager.NameNotFoundException{
		/* initialise a popup window with version info */
		// get a handle on the layout inflater
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// inflate a view based on the custom view we created
		View layout = inflater
				.inflate(R.layout.about_popup, (ViewGroup)
						findViewById(R.id.ScrollViewConfiguration));
		pw2 = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// Gives the popup a background so it can be closed by touching outside it.
		pw2.setBackgroundDrawable(new BitmapDrawable());
		pw2.showAtLocation(layout, Gravity.CENTER, 0, 0);
		TextView verCode = (TextView) pw2.getContentView().findViewById(R.id.version_value_text);
		verCode.setText(
				getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		
		// get a handle on the close button and configure it
		Button closeBtn = (Button) pw2.getContentView().findViewById(R.id.button_about_close);
		closeBtn.setOnClickListener(button_about_close_action);
	}
	
	private OnClickListener button_about_close_action = new OnClickListener() {

		public void onClick(View aboutClose) {
			pw2.dismiss();
		}
	};
	
	public void getAnotherQuestion(View another_question){
	    // Once any attempt has been made, the question cannot be skipped for a new one.
	    if(currentTest.getCurrentAttemptsCount() > 0){
	      AlertDialog.Builder alert = new AlertDialog.Builder(PracticeActivity.this);
	      alert.setTitle(getResources().getString(R.string.error_cannot_get_new_question_title));
	      alert.setMessage(getResources().getString(R.string.error_cannot_get_new_question_message));
	      alert.setPositiveButton(getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int id) {  
	          dialog.cancel();
	          // Keeps the soft keyboard from reopening after the dialog closes.
	          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        }  
	      });
	      alert.show();
	    }
	    else if(currentTest.isTestFinished()){
	      AlertDialog.Builder alert = new AlertDialog.Builder(PracticeActivity.this);
	      alert.setTitle(getResources().getString(R.string.error_cannot_get_new_question_title));
	      alert.setMessage(getResources().getString(R.string.error_cannot_get_new_question_test_finished));
	      alert.setPositiveButton(getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int id) {  
	          dialog.cancel();
	          getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        }  
	      });
	      alert.show();
	    }
	    else{
	      getNewQuestion(null);
	    }
	}
	
	public void getNewQuestion(View button){
	    TextView question_text = (TextView) findViewById(R.id.test_text_label);
	    question_text.setText(getQuestion());
	}
	
	/**
	 * Starts the next question: moves the counter on if the last one was closed, clears state,
	 * draws Z and then the charge (in that order, because the charge is capped by Z), and builds
	 * both the text and the solution.
	 */
	public String getQuestion(){
	    /* if the question has been finished with */
	    if(currentTest.isCurrentQuestionFinished()){
	      currentTest.incrementCurrentProblemCount();
	    }
	    /* reset all the variables */
	    resetAllGlobals();
	    // Each new question starts with zero attempts, so the marks for it start from the full 3.
	    currentTest.resetCurrentAttemptsCount();
	    /* generate a new atomic number for the question */
	    random_atomic_number = getRandomAtomicNumber();
	    /* generate a new oxidation state for the question */
	    random_oxidation_state = getRandomOxidationState();
	    
	    /* generate the question string */
	    String formatted_oxidation_state;
	    // Positive charges get an explicit "+". Zero prints as "0", and negative values already
	    // carry their "-".
	    if(random_oxidation_state > 0){
	      formatted_oxidation_state = "+" + random_oxidation_state;
	    }
	    else{
	      formatted_oxidation_state = String.valueOf(random_oxidation_state);
	    }
	    
	    // Atomic numbers start at 1, while the array index starts at 0.
	    current_element = elements[random_atomic_number-1];
	    current_element.solveConfiguration();
	    // Keys 1 and 4 build the same text. Any other key leaves the question empty but still sets
	    // up the solution.
	    switch(difficulty_key){
	      case 1: 
	        question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getName().toLowerCase() + " (Z=" + 
	          current_element.getAtomicNumber() + ") in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      case 2:
	        question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getName().toLowerCase() + " in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      case 3:
	        question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getSymbol() + " in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      case 4:
	        question = "Write the ground state electron configuration for an atom of " + 
		          current_element.getName().toLowerCase() + " (Z=" + 
		          current_element.getAtomicNumber() + ") in the oxidation state of " + formatted_oxidation_state + ".";
		        currentTest.setQuestion(question);
	        break;
	      default: break;
		}
	    
	    solveSolution();
	    updateStats();
	    return question;
	}
	
	/**
	 * Same as getQuestion, but uses a given atomic number and charge instead of random ones, so a
	 * question can be rebuilt after the activity is recreated.
	 */
	public String getSpecificQuestion(int atomic_number, int oxidation_state){
	    /* if the question has been finished with */
	    if(currentTest.isCurrentQuestionFinished()){
	      currentTest.incrementCurrentProblemCount();
	    }
	    
	    /* reset all the variables */
	    resetAllGlobals();
	    currentTest.resetCurrentAttemptsCount();

	    /* use the given atomic number for the question */
	    random_atomic_number = atomic_number;
	    /* use the given oxidation state for the question */
	    random_oxidation_state = oxidation_state;
	    
	    /* generate the question string */
	    String formatted_oxidation_state;
	    if(random_oxidation_state > 0){
	      formatted_oxidation_state = "+" + random_oxidation_state;
	    }
	    else{
	      formatted_oxidation_state = String.valueOf(random_oxidation_state);
	    }
	    
	    current_element = elements[random_atomic_number-1];
	    current_element.solveConfiguration();
	    switch(difficulty_key){
	      case 1: 
	        question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getName().toLowerCase() + " (Z=" + 
	          current_element.getAtomicNumber() + ") in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      case 2:
	        question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getName().toLowerCase() + " in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      case 3:
	        question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getSymbol() + " in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      case 4:
	    	question = "Write the ground state electron configuration for an atom of " + 
	          current_element.getName().toLowerCase() + " (Z=" + 
	          current_element.getAtomicNumber() + ") in the oxidation state of " + formatted_oxidation_state + ".";
	        currentTest.setQuestion(question);
	        break;
	      default: break;
	    }
	    
	    solveSolution();
	    updateStats();
	    return question;
	}	
	
	public void solveSolution(){	
	    /* check if the element has been ionised or not */
	    if(!currentHasBeenIonised){
	        current_element.resetOxidationState();
	        current_element.solveConfiguration();
	        ionise();
	    }
	    // The first character returned by buildSolution is dropped, so that string must never be
	    // empty. The result is what the user's answer is compared against.
	    currentTest.setSolution(current_element.buildSolution().substring(1));
	    Log.i("PracAct", "-----------------------------------------------");
	    Log.i("PracAct", "solution is:" + currentTest.getSolution());
	    Log.i("PracAct", "atomic number is:" + random_atomic_number);
	    Log.i("PracAct", "oxidation state is:" + random_oxidation_state);
	}
	
	public void updateStats(){
	    question_label.setText(String.valueOf(currentTest.getCurrentProblem()) + "/" + String.valueOf(currentTest.getNumberOfProblems()));
	    attempts_label.setText(String.valueOf(currentTest.getCurrentAttemptsCount())+"/3");
	    marks_label.setText(String.valueOf(currentTest.getCurrentMarks()) + "/" + String.valueOf(currentTest.getTotalMarks()));
	}
	
	public void resetAllGlobals(){
	    question = "";
	    current_solution = "";
	    user_solution = "";
	    solution_hint = "";
	    emptyInput = false;
	    currentHasBeenIonised = false;
	}
	
	/**
	 * Turns the neutral element into the ion for the drawn oxidation state: one electron removed
	 * per positive unit, one added per negative unit.
	 */
	public void ionise(){
	    if(random_oxidation_state != 0){
	      if(random_oxidation_state > 0){
	        /* remove a certain number of electrons determined by the oxidation state specified */
	        for(int i = 0; i < random_oxidation_state; i++){
	          current_element.removeElectron();
	        }
	      }
	      else if(random_oxidation_state < 0){
	        /* add a certain number of electrons determined by the oxidation state specified */
	        for(int i = 0; i > random_oxidation_state; i--){
	          current_element.addElectron();
	        } 
	      }
	    }
	    // The flag is cleared again in resetAllGlobals and before the next question, so a new
	    // question is ionised afresh.
	    currentHasBeenIonised = true;
	}
	
	public void closePracticePopup(View testpopup){
	    pw.dismiss();
	}
	
	/**
	 * Checks the typed answer against the built solution and opens the result popup. Empty input
	 * shows an error dialog instead and uses no attempt.
	 */
	public void checkAnswer(View answercheck){
	    
	  /* unless the user is trying again, generate the answer for the
	   * current question so that it can be compared with the user's
	   * guess */
	  if(!tryAgain){
	    solveSolution();
	    updateStats();
	  }
	  else{
	    tryAgain = false;
	  }
	    
	  /* check if the user has entered any input at all */
	  if(userSolution.getText().toString().length() == 0){
	    emptyInput = true;
	  }
	  else{
	    emptyInput = false;
	  }
	    
	  /* if the input field was not empty, carry on */
	  if(!emptyInput){
	    currentTest.setUserAnswer(userSolution.getText().toString());
	    boolean correctAnswer = currentTest.isAnswerCorrect();
	    
	    // get a handle on the layout inflater
	    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	    // inflate a view based on the custom view we created
	    View layout = inflater.inflate(R.layout.test_popup, (ViewGroup) findViewById(R.id.ScrollViewPractice));
	    // initialise the popup window
	    pw = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
	    pw.setBackgroundDrawable(new BitmapDrawable());
	    pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
	    
	    // get a handle on the buttons and configure them
	    Button try_again = (Button) pw.getContentView().findViewById(R.id.button_try_again);
	    try_again.setOnClickListener(button_try_again);
	    
	    Button solution = (Button) pw.getContentView().findViewById(R.id.button_see_solution);
	    solution.setOnClickListener(button_solution);

	    Button next = (Button) pw.getContentView().findViewById(R.id.button_next);
	    next.setOnClickListener(button_next);
	    
	    Button finish = (Button) pw.getContentView().findViewById(R.id.button_finish);
	    finish.setOnClickListener(button_finish);
	    
	    TextView test_popup_title = (TextView) pw.getContentView().findViewById(R.id.test_popup_title_text);
	    TextView test_popup_text = (TextView) pw.getContentView().findViewById(R.id.test_popup_value_text);
	    
	    updateStats();
	    
	    if (correctAnswer) {
	    	// Marks are 3 minus the wrong attempts so far: 3 for the first try, 2 for the second,
	    	// 1 for the third. The attempts are reset afterwards so the label shows 0/3.
	    	currentTest.addCurrentMarks(3-currentTest.getCurrentAttemptsCount());
	    	currentTest.setCurrentQuestionFinished();
		    currentTest.resetCurrentAttemptsCount();
		    try_again.setVisibility(View.GONE);
		    solution.setVisibility(View.GONE);
		    next.setVisibility(View.VISIBLE);
		    test_popup_title.setText(
		        getResources().getString(R.string.answer_correct_title));
		    test_popup_text.setText(
		        getResources().getString(R.string.answer_correct_message));
	    }
	    else if (!correctAnswer) {
	    	currentTest.incrementCurrentAttemptsCount();
	    	// The third wrong answer (count 3) closes the question. Only "see solution" and "next"
	    	// are offered then.
	    	if(currentTest.getCurrentAttemptsCount() > 2){
	    		try_again.setVisibility(View.GONE);
	    		next.setVisibility(View.VISIBLE);
	    		solution.setVisibility(View.VISIBLE);
		        test_popup_title.setText(
		            getResources().getString(R.string.answer_incorrect_title));
		        test_popup_text.setText(
		            getResources().getString(R.string.answer_incorrect_message_finish));
		        currentTest.setCurrentQuestionFinished();
	        }
	        else{
	        	try_again.setVisibility(View.VISIBLE);
	        	solution.setVisibility(View.VISIBLE);
		        next.setVisibility(View.GONE);
		        test_popup_title.setText(
		            getResources().getString(R.string.answer_incorrect_title));
		        test_popup_text.setText(
		            getResources().getString(R.string.answer_incorrect_message));
	        }
	    }
	    updateStats();
	  }
	  else if(emptyInput){
	    AlertDialog.Builder alert = new AlertDialog.Builder(PracticeActivity.this);
	    alert.setTitle(getResources().getString(R.string.error_missing_user_input_title));
	    alert.setMessage(getResources().getString(R.string.error_missing_user_input_message));
	    alert.setPositiveButton(getResources().getString(R.string.string_back), new DialogInterface.OnClickListener() {  
	      public void onClick(DialogInterface dialog, int id) {  
	        dialog.cancel();
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
          }
        });
	    alert.show();
	  }
	}
	
	private OnClickListener button_try_again = new OnClickListener() {
	    public void onClick(View popupTryAgain) {
	      tryAgain = true;
	      pw.dismiss();
	    }
	  };
	  
	private OnClickListener button_finish = new OnClickListener() {
    // Also returns to the main screen when the user chooses to finish.
    public void onClick(View popupFinish) {
      updateStats();
      pw.dismiss();
      /* go back to main screen */
      Intent intent = new Intent(PracticeActivity.this, MainActivity.class);
      startActivity(intent);
    }
  };
	  
	private OnClickListener button_solution = new OnClickListener() {
      public void onClick(View popupSolution) {
        // Looking at the solution closes the question, so getQuestion will move the counter on.
        currentTest.setCurrentQuestionFinished();
        currentTest.resetCurrentAttemptsCount();
        
        TextView test_popup_title = (TextView) pw.getContentView().findViewById(R.id.test_popup_title_text);
        TextView test_popup_text = (TextView) pw.getContentView().findViewById(R.id.test_popup_value_text);
        test_popup_title.setText(
            getResources().getString(R.string.answer_see_solution_title));
        test_popup_text.setText(
            getResources().getString(R.string.answer_see_solution_text) + currentTest.getSolution());
        pw.getContentView().findViewById(R.id.button_try_again).setVisibility(View.GONE);
        pw.getContentView().findViewById(R.id.button_see_solution).setVisibility(View.GONE);
        pw.getContentView().findViewById(R.id.button_next).setVisibility(View.VISIBLE);
      }
    };
			
		private OnClickListener button_next = new OnClickListener() {
	    public void onClick(View popupNext) {
	      /* calculate the user's score (the result is not used here) */
	      getScore();
	      // On the last question the same popup turns into the final summary, with only the finish
	      // button left.
	      if(currentTest.isTestFinished()){
	        currentTest.resetCurrentAttemptsCount();
	        
	        // get a handle on the buttons and configure them
	        Button try_again = (Button) pw.getContentView().findViewById(R.id.button_try_again);
	        
	        Button solution = (Button) pw.getContentView().findViewById(R.id.button_see_solution);

	        Button next = (Button) pw.getContentView().findViewById(R.id.button_next);
	        
	        Button finish = (Button) pw.getContentView().findViewById(R.id.button_finish);
	        
	        TextView test_popup_title = (TextView) pw.getContentView().findViewById(R.id.test_popup_title_text);
	        TextView test_popup_text = (TextView) pw.getContentView().findViewById(R.id.test_popup_value_text);
	        TextView test_popup_header = (TextView) pw.getContentView().findViewById(R.id.answer_check_label);
	        
	        pw.getContentView().findViewById(R.id.button_try_again).setVisibility(View.GONE);
	        pw.getContentView().findViewById(R.id.button_see_solution).setVisibility(View.GONE);
	        pw.getContentView().findViewById(R.id.button_next).setVisibility(View.GONE);
	        pw.getContentView().findViewById(R.id.button_finish).setVisibility(View.VISIBLE);
	        
	        try_again.setVisibility(View.GONE);
	        solution.setVisibility(View.GONE);
	        next.setVisibility(View.GONE);
	        finish.setVisibility(View.VISIBLE);
	        test_popup_header.setText(
	        	getResources().getString(R.string.practice_button));
	        test_popup_title.setText(
	          getResources().getString(R.string.test_finished_title));
	        test_popup_text.setText(
	          getResources().getString(R.string.test_finished_text) + " " + currentTest.getCurrentMarks() + "/" + currentTest.getTotalMarks() + " or " + df1.format(getScore()) + " %");
	      
	      }
	      else{
	        // Cleared before the new question so its element is ionised again.
	        currentHasBeenIonised = false;
	        getNewQuestion(null);
	        userSolution.setText("");
	        pw.dismiss();
	      }
	    }
	  };
	  
	public double getScore(){
	    int marks = currentTest.getCurrentMarks();
	    int total_marks = currentTest.getTotalMarks();
	    // Double division means a total of 0 gives NaN rather than an exception.
	    double score = ((double)marks / (double)total_marks) * 100;
	    return score;
	}
	  
	public int getRandomAtomicNumber(){
	  /* get an integer between the diff_from and diff_to settings */
	  Random randomGenerator = new Random();
	  int randomNumber;
	  int from;
	  int to;
	  // Bounds that come in reversed are swapped. Equal bounds take the else branch and always
	  // give that one value.
	  if(difficulty_from < difficulty_to){
	    from = difficulty_from;
	    to = difficulty_to;
	  }
	  else{
	    from = difficulty_to;
	    to = difficulty_from;
	  }
	  // The range is computed in long so that extreme bounds cannot overflow an int. Since
	  // nextDouble is in [0,1), a range of 1..30 gives a fraction of 0..29 and a result of 1..30,
	  // with both ends included.
	  long range = (long)to - (long)from + 1;
	  long fraction = (long)(range * randomGenerator.nextDouble());
	  randomNumber = (int)(fraction + from);
	  return randomNumber;
	}
	  
	public int getRandomOxidationState(){
	  /* get an integer between the oxid_from and oxid_to settings,
	   * lower than the current atomic number */
	  Random randomGenerator = new Random();
	  int randomNumber;
	  int from;
	  int to;
	  if(oxidation_from < oxidation_to){
	    from = oxidation_from;
	    to = oxidation_to;
	  }
	  else{
	    from = oxidation_to;
	    to = oxidation_from;
	  }
	  // The loop keeps only states below the atomic number; from is lowered to Z-1 if the range
	  // holds none, so the loop always ends.
	  from = Math.min(from, random_atomic_number - 1);
	  do{
	    long range = (long)to - (long)from + 1;
	    long fraction = (long)(range * randomGenerator.nextDouble());
	    randomNumber =  (int)(fraction + from);
	  } while(randomNumber + 1 > random_atomic_number);

	  return randomNumber;
	}
  
}
