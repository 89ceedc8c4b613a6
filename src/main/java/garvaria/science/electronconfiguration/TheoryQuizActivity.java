/*
 * Runs a multiple-choice theory quiz. Each entry in QUESTIONS holds a question, four answer labels
 * and a 1-based answer number, separated by '#'. onCreate and loadQuestion pick a random entry and
 * fill the text view and four buttons. They also set the shared correctAnswerID and
 * correct_answer, which the four answer listeners compare against before they update the counters
 * and show a dialog whose button loads the next question. A skip button loads a question without
 * counting it, an end button reports the score and can finish the activity, and the counters and
 * current index are saved and restored when the activity is recreated.
 */
package garvaria.science.electronconfiguration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class TheoryQuizActivity extends Activity {
		
		TextView quiz_text;
		/**
		 * Text of the correct option for the current question, taken from the split entry; only
		 * the incorrect-answer dialogs show it.
		 */
		String correct_answer;
		/**
		 * Number from the last '#' field, 1 to 4, naming which button is right; it is also the
		 * index into the split parts, because parts[0] holds the question text.
		 */
		int correctAnswerID;
		Button answer_1, answer_2, answer_3, answer_4;
		Button get_new_question;
		Button end_quiz;
		/**
		 * Index into QUESTIONS of the question on screen; onSaveInstanceState stores it so the
		 * same question can be shown again after recreation.
		 */
		int randomQuizQuestion;
		/**
		 * Count of correct answers; the end-quiz dialog shows it over current_question_count.
		 */
		int current_score_count = 0;
		/**
		 * Count of answered questions, right or wrong; skipped questions are not counted.
		 */
		int current_question_count = 0;

	    // Questions are followed by four possible answers
	    // and correct answer is listed at the end. (1, 2, 3, or 4)
		
		static final String[] QUESTIONS = new String[] {        
					//Basic stuff
					"Which of the following is a fundamental particle?#Proton#Electron#Neutron#Nucleus#2", //Basics	
					"Protons contain one of the following particles, select which one:#Leptons#Neutrinos#Up Quark#Side Quark#3", //Basics
					"Protons are composed of:#1 up and 3 down quarks#1 down and 2 up quarks#2 down and 1 up quark#2 up and 2 down quarks#2", //Basics
					"How much charge does an electron carry?#2/3e#1/3e#1e#2e#3", //Basics
					"How much charge does an up quark carry?#1/3e#2/3e#3/3e#4/3e#2", //Basics
					"How much charge does a down quark carry?#-2/3e#-3/3e#+1/3e#-1/3e#4", //Basics
					"How many times is the proton heavier than the electron?#1.99 million times#199 times#1856 times#1836 times#4", //Basics
					"The role of the neutrons in the nucleus is:#To bind protons#To neutralize charge#They have no role#To attract electrons#1", //Basics
                    "Nucleus contains protons and neutrons.#True#False# # #1", //Basics
                    "In a neutral atom, the number of electrons orbiting the nucleus is the same as the number of protons in the nucleus.#True#False# # #1", //Basics
					"What allows protons and electrons to interact?#Electromagnetic field#Electromagnetic force#Electromagnetic radiation#X-rays#2", //Basics
                    "The speed of light in space is always the same.#True#False# # #1", //Basics
					"The wavelength is the distance between:#a crest and a trough#two crests#two consecutive crests#the start and the end of a wave#3", //Basics
					"The unit of frequency is:#metre#hour#second#hertz#4", //Basics

					// Light, Planck, Photoelectric, duality, Heisenberg
					"In 1900 one physicist solved the ultraviolet catastrophe by proposing that energy is exchanged in discrete packets. Who was it?#Erwin Schrodinger#Max Planck#Albert Einstein#Sean Connery#2", //Planck
					"In the photoelectric effect electrons were not ejected unless the right frequency threshold was reached.#True#False# # #1", //Photoelectric
					"In the photoelectric effect electron ejection was increased when the intensity of the incident radiation was increased.#True#False# # #2", //Photoelectric effect
                    "The photoelectric effect was explained by one Nobel prize-winning physicist. Which one?#Max Planck#Erwin Schrodinger#Albert Einstein#Bruce Willis#3", //Photoelectric
					"Light is:#A particle#A wave#Both a particle and a wave#Neither a particle nor a wave#3", //Light
                    "Heisenberg's uncertainty principle says that our instruments are not yet good enough to measure things at the quantum level.#True#False# # #2", //Heisenberg
					"Electrons are both waves and particles.#True#False# # #1", //duality
					
					// QM: orbitals, quantum numbers
					
					"Electron orbitals are defined by:#Schrodinger's equation#Wavefunctions#de Broglie relation#Planck's constant#2", //atomic orbitals
					"Who did really come up with the Schrodinger's equation?#Erwin Schrodinger#Albert Einstein#Max Planck#Samuel L. Jackson#1", //schroedinger
                    "The solution to the Schrodinger equation for a hydrogen atom involves 3 separate solutions, which give rise to 3 quantum numbers.#True#False# # #1", //schroedinger
					"The principal quantum number n can take any value from 0 to infinity.#True#False# # #2", // Quantum numbers
					"If the principal quantum number n = 3, then the orbital quantum number l will take values between:#0 and 3#1 and 3#0 and 2#1 and 2#3", // Quantum numbers
					"If the principal quantum number n = 4, then the orbital quantum number l will take values between:#0 and 5#1 and 3#0 and 3#1 and 2#3", // Quantum numbers
					"If the principal quantum number n = 5, then the orbital quantum number l will take values between:#0 and 4#1 and 3#0 and 2#1 and 4#1", // Quantum numbers
					"If the principal quantum number n = 1, then the orbital quantum number l will take values between:#0 and 2#1 and 3#0 and 0#1 and 2#3", // Quantum numbers
					"If the principal quantum number n = 2, then the orbital quantum number l will take values between:#0 and 2#1 and 3#0 and 1#1 and 2#3", // Quantum numbers
					"If the principal quantum number n = 6, then the orbital quantum number l will take values between:#0 and 5#2 and 5#1 and 6#1 and 4#1", // Quantum numbers
					"If the principal quantum number n = 7, then the orbital quantum number l will take values between:#0 and 3#1 and 6#0 and 7#0 and 6#4", // Quantum numbers
					"The orbital quantum number l = 0 corresponds to the orbital letter:#f#d#p#s#4", // Quantum numbers
					"The orbital quantum number l = 1 corresponds to the orbital letter:#f#d#p#s#3", // Quantum numbers
					"The orbital quantum number l = 2 corresponds to the orbital letter:#f#d#p#s#2", // Quantum numbers
					"The orbital quantum number l = 3 corresponds to the orbital letter:#f#d#p#s#1", // Quantum numbers
					"For an orbital quantum number l = 0, the magnetic quantum number ml will take integer values:#-1,0,1#0#-2,-1,0,1,2#1#2", // Quantum numbers
					"For an orbital quantum number l = 1, the magnetic quantum number ml will take integer values between:#-1 and 1#0#-2 and 2#1#1", // Quantum numbers
					"For an orbital quantum number l = 2, the magnetic quantum number ml will take integer values between:#-1 and 1#0#-2 and 2#1#3", // Quantum numbers
					"For an orbital quantum number l = 3, the magnetic quantum number ml will take integer values between:#-1 and 1#-3 and 3#-2 and 2#1#2", // Quantum numbers
					"For an orbital quantum number l = 2, the magnetic quantum number ml will take values:#-1,0,1#-2,0,2#-3,-2,-1,0,1,2,3#-2,-1,0,1,2#4", // Quantum numbers
					"For an orbital quantum number l = 3, the magnetic quantum number ml will take values:#-1,0,1#-2,0,2#-3,-2,-1,0,1,2,3#-2,-1,0,1,2#3", // Quantum numbers
					"For an orbital quantum number l = 1, the magnetic quantum number ml will take values:#-1,0,1#-2,0,2#-3,-2,-1,0,1,2,3#-2,-1,0,1,2#1", // Quantum numbers
					"For an orbital quantum number l = 0, the magnetic quantum number ml will take values:#-1,0,1#0#-3,-2,-1,0,1,2,3#-2,-1,0,1,2#2", // Quantum numbers
					"The spin magnetic quantum number ms can take the following values:#1 and 2#2/3 and 1/3#+2/3 and -1/3#+1/2 and -1/2#4", // Quantum numbers

					// number of orbitals
					"The number of orbitals available in the third shell is:#3#6#9#12#3", // Quantum numbers
					"The number of orbitals available in the fourth shell is:#4#8#14#16#4", // Quantum numbers
					"The number of orbitals available in the first shell is:#1#2#4#8#1", // Quantum numbers
					"The number of orbitals available in the second shell is:#2#4#6#8#2", // Quantum numbers
					"The number of orbitals available in the second and third shells combined is:#3#13#36#22#2", // Quantum numbers
					"The number of orbitals available in the 3p subshell is:#1#2#3#4#3", // Quantum numbers
					"The number of orbitals available in the 1s subshell is:#1#2#3#4#1", // Quantum numbers
					"The number of orbitals available in the 4f subshell is:#4#5#6#7#4", // Quantum numbers
					"The number of orbitals available in the 3d subshell is:#1#2#3#5#4", // Quantum numbers	
				
					// electrons
					"The number of electrons that can be accommodated in a 3d subshell is:#3#6#10#14#3", // Rules
					"The number of electrons that can be accommodated in a 2s subshell is:#1#2#3#5#2", // Rules
					"The number of electrons that can be accommodated in a 3s subshell is:#2#6#10#14#1", // Rules
					"The number of electrons that can be accommodated in a 3p subshell is:#3#6#10#14#2", // Rules
					"The number of electrons that can be accommodated in a 4d subshell is:#3#6#10#14#3", // Rules
					"The number of electrons that can be accommodated in a 5f subshell is:#5#6#12#14#4", // Rules			
					// rules
					"When the orbitals contains 2 electrons, those electrons can be spin-aligned.#True#False# # #2", // Rules		
					"An atomic orbital can never contain more than 2 electrons.#True#False# # #1", // Rules			
					"Wavefunction squared is a meaningful quantity which describes the probability of detecting a particle in a particular region of space at a particular time.#True#False# # #1", // Rules			
					"Pauli exclusion principle states that particles are waves.#True#False# # #2", // Rules	
					"Hund's rules state that electrons occupy all the empty orbitals at the same energy level first, before starting to pair up.#True#False# # #1", // Rules	
					"Madelung-Klechkowskii rule states that orbitals will be filled in order of increasing n+l values.#True#False# # #1", // Rules	
					"When an orbital contains a lone electron, that electron is said to be unpaired. These unpaired electrons are responsible for an atom's magnetism.#True#False# # #1", // Rules	
					"In all its might, the Aufbau principle breaks down even for some simple elements such as chromium and copper.#True#False# # #1", // Rules	
					
					// configurations
					"Which of the following elements element has the electron configuration: 1s2 2s2 2p6 3s2 3p5 ?#Argon#Boron#Nitrogen#Chlorine#4",
                    "Which of the following elements element has the electron configuration: 1s2 2s2 2p6 3s2 3p6 3d10 4s2 4p3 ?#Argon#Einsteinium#Arsenic#Selenium#3",
                    "Which of the following elements element has the electron configuration: 1s2 2s2 2p6 ?#Argon#Boron#Chlorine#Neon#4",
                    "Which of the following elements element has the electron configuration: 1s2 2s2 2p6 3s2 3p6 3d10 4s2 4p6 4d2 5s2 ?#Radon#Gold#Silver#Zirconium#4",
                    "Which of the following elements element has the electron configuration: 1s2 2s2 2p6 3s2 3p6 ? (oxidation states are shown in square brackets)#Sulfur[+2]#Sulfur[-2]#Oxygen[-2]#Xenon[+9]#2",
                    "Which of the following elements element has the electron configuration: 1s2 2s2 2p6 3s2 3p2 ? (oxidation states are shown in square brackets)#Sulfur[+2]#Sulfur[-2]#Oxygen[-7]#Xenon[+25]#1",
                    "Which of the following elements has the electron configuration: 1s2 2s2 ? (oxidation states are shown in square brackets) #Phosphorus[+11]#Phosphorus[+7]#Phosphorus[-11]#Chlorine[+12]#1",
                    "Which of the following elements has the electron configuration: 1s2 2s2 2p5 ? (oxidation states are shown in square brackets) #Phosphorus[+11]#Phosphorus[+7]#Phosphorus[-11]#Chlorine[+8]#4",
                    "Which of the following elements has the electron configuration: 1s2 2s1 ? (oxidation states are shown in square brackets) #Phosphorus[+12]#Phosphorus[+7]#Phosphorus[-11]#Chlorine[+12]#1",
                    "Which of the following elements has the electron configuration: 1s1 ? (oxidation states are shown in square brackets) #Ruthenium[+43]#Neon[+8]#Beryllium[+2]#Yttrium[+36]#1",
                    "Which of the following elements has the electron configuration: 1s5 ? (oxidation states are shown in square brackets) #Oxygen[+3]#Phosphorus[+7]#Carbon[+4]#None of the above#4",
                    "Which of the following elements has the electron configuration: 1s2 2s3 ? (oxidation states are shown in square brackets) #Magnesium[+7]#Boron[0]#Arsenic[+25]#None of the above#4",
                    "Which of the following elements has the electron configuration: 1s2 2s1 2p1 ? (oxidation states are shown in square brackets) #Beryllium[-1], first excited state#Beryllium[0], first excited state#Beryllium[+1], second excited state#Beryllium[0], second excited state#2",
					};
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The layout must be set before the findViewById calls below, or they would find no
			// views.
			super.onCreate(savedInstanceState);
			setContentView(R.layout.quiz_activity);
			
			quiz_text = (TextView) findViewById(R.id.quiz_text_label);
		    answer_1 = (Button) findViewById(R.id.answer_1);
		    answer_2 = (Button) findViewById(R.id.answer_2);
		    answer_3 = (Button) findViewById(R.id.answer_3);
		    answer_4 = (Button) findViewById(R.id.answer_4);
			get_new_question = (Button) findViewById(R.id.quiz_get_another_question);
			end_quiz = (Button) findViewById(R.id.end_quiz);
						
			// Get a random quiz question from the string array
			int from = 0;
			// to is the last valid index, so from..to spans the whole array.
			int to = QUESTIONS.length-1;
			randomQuizQuestion = 0;
			
			Random randomGenerator = new Random();
			// range equals QUESTIONS.length; the long arithmetic keeps range times a double in
			// [0,1) below range. For example, with 10 entries and a draw of 0.37, range is 10,
			// fraction is 3 and question 3 is shown.
			long range = (long)to - (long)from + 1;
		    long fraction = (long)(range * randomGenerator.nextDouble());
			// Because nextDouble never returns 1.0, fraction is at most range - 1, so the index
			// stays in 0..QUESTIONS.length-1.
			randomQuizQuestion =  (int)(fraction + from);
						
			// A well-formed entry splits into six parts: question, four answers and the answer
			// number; true/false entries put a single space in slots 3 and 4, so those buttons
			// show blank labels.
			String[] parts = QUESTIONS[randomQuizQuestion].split("#");
			
			//Fill in the content of the activity with a random question
				quiz_text.setText(parts[0]);
				answer_1.setText(parts[1]);
				answer_2.setText(parts[2]);
				answer_3.setText(parts[3]);
				answer_4.setText(parts[4]);
				
				try {
					// If parsing fails, the toast below is shown and correctAnswerID keeps the
					// value it held before, which is 0 on the first load.
					correctAnswerID  =  Integer.parseInt(parts[5]);
				} 
				catch (NumberFormatException error) {
					Toast.makeText(this, "Error. Answer key corrupt: " + error, Toast.LENGTH_LONG).show();
				}
				
				// Example: "Which of the following is a fundamental
				// particle?#Proton#Electron#Neutron#Nucleus#2" gives correctAnswerID 2 and
				// parts[2] "Electron".
				correct_answer = parts[correctAnswerID];
			
			// The listener fields are initialized when the activity object is constructed, before
			// onCreate runs, so they are already non-null here.
			answer_1.setOnClickListener(user_answers_1);
			answer_2.setOnClickListener(user_answers_2);
			answer_3.setOnClickListener(user_answers_3);
			answer_4.setOnClickListener(user_answers_4);
			get_new_question.setOnClickListener(load_new_question);
			end_quiz.setOnClickListener(end_quiz_listener);
		}
	
	    /**
	     * Handles a tap on the first answer button: it counts the question, adds a point when
	     * correctAnswerID is 1 and opens a dialog whose only button moves on to a new question.
	     */
	    private View.OnClickListener user_answers_1 = new View.OnClickListener() {

			@Override
			public void onClick(View answer) {
				// Incremented before the check, so every tapped answer counts toward the total,
				// whether it is right or wrong.
				current_question_count ++;
				if (correctAnswerID == 1){
					current_score_count++;
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_correct_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_correct_answer_message));
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									// The next question is loaded only from the dialog button;
									// the dialog cannot be cancelled, so an answered question
									// is never answered and counted again.
									loadQuestion(null);
								}
							});
					alert.setCancelable(false);
					alert.show();	
				}
				else {
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_incorrect_answer_title));
					// The wrong-answer message ends with the text of the correct option, read from
					// correct_answer as set by the last question load.
					alert.setMessage(getResources().getString(R.string.quiz_incorrect_answer_message) + " " + correct_answer);
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					// Not cancelable, so the back key cannot close the dialog; the user must press
					// its button to move on.
					alert.setCancelable(false);
					alert.show();	
				}
				
				
			}
		};
	
	    /**
	     * Same flow as user_answers_1, but the second button is the correct one only when
	     * correctAnswerID is 2.
	     */
	    private View.OnClickListener user_answers_2 = new View.OnClickListener() {

			@Override
			public void onClick(View answer) {
				current_question_count ++;
				if (correctAnswerID == 2){
					current_score_count++;
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_correct_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_correct_answer_message));
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					// Not cancelable, so this score is counted once before the next question
					// replaces it.
					alert.setCancelable(false);
					alert.show();	
				}
				else {
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_incorrect_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_incorrect_answer_message) + " " + correct_answer);
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					alert.setCancelable(false);
					alert.show();	
				}
				

				
			}
		};
	
	    /**
	     * Same flow as user_answers_1, but the point is given only when correctAnswerID is 3.
	     */
	    private View.OnClickListener user_answers_3 = new View.OnClickListener() {

			@Override
			public void onClick(View answer) {
				current_question_count ++;
				if (correctAnswerID == 3){
					current_score_count++;
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_correct_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_correct_answer_message));
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					alert.setCancelable(false);
					alert.show();	
				}
				else {
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_incorrect_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_incorrect_answer_message) + " " + correct_answer);
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					alert.setCancelable(false);
					alert.show();	
				}
				

				
			}
		};
	
	    /**
	     * Same flow as user_answers_1, but the point is given only when correctAnswerID is 4;
	     * true/false entries never use 3 or 4 as their answer number.
	     */
	    private View.OnClickListener user_answers_4 = new View.OnClickListener() {

			@Override
			public void onClick(View answer) {
				current_question_count ++;
				if (correctAnswerID == 4){
					current_score_count++;
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_correct_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_correct_answer_message));
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					alert.setCancelable(false);
					alert.show();	
				}
				else {
					AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
					alert.setTitle(getResources().getString(R.string.quiz_incorrect_answer_title));
					alert.setMessage(getResources().getString(R.string.quiz_incorrect_answer_message) + " " + correct_answer);
					alert.setPositiveButton(getResources().getString(R.string.quiz_next_question),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									loadQuestion(null);
								}
							});
					alert.setCancelable(false);
					alert.show();	
				}
				

				
			}
		};
	    
	    /**
	     * Skips to another random question without touching either counter, so a skipped question
	     * adds nothing to the score or the total.
	     */
	    private View.OnClickListener load_new_question = new View.OnClickListener() {
	    	public void onClick(View view) {
	    		loadQuestion(null);
	    	}
	    };
	    
	    /**
	     * Shows the running score and asks before leaving; its buttons either close the activity
	     * or dismiss the dialog.
	     */
	    private View.OnClickListener end_quiz_listener = new View.OnClickListener() {
	    	public void onClick(View end_quiz) {
		    	AlertDialog.Builder alert = new AlertDialog.Builder(TheoryQuizActivity.this);
				alert.setTitle("Exit Quiz?");
				// Example: after five answers with three correct, the message reads "You've
				// correctly responded to 3/5 tasks".
				alert.setMessage("You've correctly responded to " + current_score_count + "/" +
						current_question_count + " tasks, would you like to exit the quiz?");
				alert.setPositiveButton(getResources().getString(R.string.quiz_exit_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// finish() closes the activity, and the counters end with it.
								finish();
							}
						})	;
				alert.setNegativeButton(getResources().getString(R.string.quiz_exit_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				// setCancelable is not called here, so the back key can also dismiss this dialog,
				// the same as pressing the negative button.
				alert.show();
			}
	    };
	    
	    /**
	     * Draws a new random entry the same way onCreate does and updates the views,
	     * correctAnswerID and correct_answer. The parameter is never read, and callers here pass
	     * null. Nothing excludes the current index, so the same question can come up twice in a
	     * row.
	     */
	    public void loadQuestion(View newQuestion) {
			// Get a random quiz question from the string array
			int from = 0;
			int to = QUESTIONS.length-1;
			randomQuizQuestion = 0;
			
			// A new Random is made on each call; each draw is uniform over all entries.
			Random randomGenerator = new Random();
			long range = (long)to - (long)from + 1;
		    long fraction = (long)(range * randomGenerator.nextDouble());
			randomQuizQuestion =  (int)(fraction + from);

			//Fill in the content of the activity
			String[] parts = QUESTIONS[randomQuizQuestion].split("#");
			quiz_text.setText(parts[0]);
			answer_1.setText(parts[1]);
			answer_2.setText(parts[2]);
			answer_3.setText(parts[3]);
			answer_4.setText(parts[4]);
			
			try {
				correctAnswerID  =  Integer.parseInt(parts[5]);
			} 
			catch (NumberFormatException error) {
				Toast.makeText(this, "Error. Answer key corrupt: " + error, Toast.LENGTH_LONG).show();
			}
			
			// Uses the freshly parsed number, or the previous one if parsing failed, as the index
			// into the six parts.
			correct_answer = parts[correctAnswerID];
		}
	    
	    /**
	     * Shows the entry at a given index instead of drawing one at random; questionID must be in
	     * 0..QUESTIONS.length-1, or the array access throws. It leaves randomQuizQuestion and both
	     * counters unchanged, so callers set those themselves.
	     */
	    public void loadSpecificQuestion(int questionID) {

			//Fill in the content of the activity
			String[] parts = QUESTIONS[questionID].split("#");
			quiz_text.setText(parts[0]);
			answer_1.setText(parts[1]);
			answer_2.setText(parts[2]);
			answer_3.setText(parts[3]);
			answer_4.setText(parts[4]);
			
			try {
				correctAnswerID  =  Integer.parseInt(parts[5]);
			} 
			catch (NumberFormatException error) {
				Toast.makeText(this, "Error. Answer key corrupt: " + error, Toast.LENGTH_LONG).show();
			}
			
			correct_answer = parts[correctAnswerID];
		}
	    
	    // Keeps the score and the current question across recreation
	    @Override
	    protected void onSaveInstanceState (Bundle outState) {
	    	// The key strings written here must match the ones read in onRestoreInstanceState, or
	    	// the values restored would fall back to defaults.
	    	super.onSaveInstanceState(outState);
	    	outState.putInt("current_question_count", current_question_count);
	    	outState.putInt("current_score_count", current_score_count);
	    	// Saving the index, not the question text, is enough because QUESTIONS is a fixed
	    	// static array.
	    	outState.putInt("current_question_id", randomQuizQuestion);
	    }

	    @Override
	    protected void onRestoreInstanceState (Bundle savedInstanceState) {
	        // Android calls this after onCreate, so the random question onCreate drew is replaced
	        // here by the saved one.
	        super.onRestoreInstanceState(savedInstanceState);
	        current_question_count = savedInstanceState.getInt("current_question_count");
	        current_score_count = savedInstanceState.getInt("current_score_count");
	        // getInt returns 0 when a key is missing, which would restore the first question.
	        randomQuizQuestion = savedInstanceState.getInt("current_question_id");
	        // Reloads the saved question so its labels, correctAnswerID and correct_answer match
	        // the restored index.
	        loadSpecificQuestion(randomQuizQuestion);
	      }

	}
