package garvaria.science.electronconfiguration;

/**
 * Tracks one quiz run: problem counter, marks, attempts per question, and whether the current
 * question is finished, which gates scoring and advancing.
 */
public class ConfigurationTest {

    private int difficulty = 1; // this value: 1 - easy, 2 - medium, 3 - hard, 4, - custom
    private String difficulty_string = ""; // this can be Easy, Medium, Hard or Custom
    private int number_of_problems = 1;
    private int current_problem = 0;
    private int total_marks = 3;
    private int current_marks = 0;
    private int current_attempts_count = 0;
    private int from_atomic_number = 1;
    private int to_atomic_number = 2;
    private int from_oxidation_state = -7;
    private int to_oxidation_state = 7;
    private String question = "";
    private String solution = "";
    private String user_answer = "";
    private boolean is_answer_correct = false;
    private boolean was_current_question_finished = false; //this flag is used to start a new question


    public ConfigurationTest(){
    }

    /**
     *
     * @param tezina od 1 do 4, 1 je lak test a 4 je prilagodjen
     * @param zadataka broj zadataka
     * @param od_atomskog od kog atomskog broja
     * @param do_atomskog do kog atomskog broja
     * @param od_oksidacije od kog stanja oksidacije
     * @param do_oksidacije do kog stanja oksidacije
     */
    public ConfigurationTest(int tezina, int zadataka, int od_atomskog, int do_atomskog, int od_oksidacije, int do_oksidacije){
        this.difficulty = tezina;
        this.number_of_problems = zadataka;
        this.from_atomic_number = od_atomskog;
        this.to_atomic_number = do_atomskog;
        this.from_oxidation_state = od_oksidacije;
        this.to_oxidation_state = do_oksidacije;
        // Must follow the assignment of number_of_problems, since total marks are derived from it;
        // for example, 5 problems give 15 marks.
        setTotalMarks();
        // Must follow the assignment of difficulty; a value outside 1 to 4 leaves the string as it
        // was.
        setDifficultyString();
        this.resetCurrentAttemptsCount();
        this.resetWasCurrentQuestionFinished();
        // Problems are counted from 1 here, while the no-argument constructor leaves the counter
        // at 0.
        this.current_problem = 1;
        this.current_attempts_count = 0;
    }

    /**
     *
     * @param tezina from 1 to 4, 1 - easy, 2 - medium, 3 - hard, 4 - custom
     */
    public void setDifficulty(int tezina){
        this.difficulty = tezina;
    }

    /**
     *
     * @param zadataka number of problems (questions)
     */
    public void setNumberOfProblems(int zadataka){
        this.number_of_problems = zadataka;
    }

    /**
     * The total marks are [the amount of problems times 3].
     */
    public void setTotalMarks(){
        // Not recomputed by setNumberOfProblems, so call this again after changing the problem
        // count.
        this.total_marks = this.number_of_problems * 3;
    }

    /**
     *
     * @param osvojenih_bodova marks achieved so far
     */
    public void setCurrentMarks(int osvojenih_bodova){
        this.current_marks = osvojenih_bodova;
    }

    /**
     *
     * @param broj_pitanja current problem number
     */
    public void setCurrentProblemCount (int broj_pitanja){
        this.current_problem = broj_pitanja;
    }

    /**
     * Advances only after the current question is finished, and never past number_of_problems, so
     * repeated calls on the last question leave the counter unchanged.
     */
    public void incrementCurrentProblemCount (){
        if (this.was_current_question_finished){
            if (this.current_problem < this.number_of_problems){
                this.current_problem++;
            }
        }
    }

    /**
     *
     * @param dodaj_bodove marks to add; counted only once per question, which then counts as finished
     */
     public void addCurrentMarks(int dodaj_bodove){
        // Only the first award per question counts; later calls are ignored until setQuestion
        // clears the finished flag.
        if (!this.was_current_question_finished){
            this.current_marks += dodaj_bodove;
            this.was_current_question_finished = true;
        }
    }

    /**
     *
     * @param trenutnih_pokusaja number of how many times user answered the same question
     */
    public void setCurrentAttemptsCount(int trenutnih_pokusaja){
        this.current_attempts_count = trenutnih_pokusaja;
    }

    /**
     * Counts up to 3 attempts; a call made when the count is already 3 marks the question finished
     * instead of counting further.
     */
    public void incrementCurrentAttemptsCount(){
        if (!this.was_current_question_finished){
            if(this.current_attempts_count < 3){
                this.current_attempts_count++;
            }
            else {
                this.was_current_question_finished = true;
            }
        }
    }

    public void resetCurrentAttemptsCount(){
        this.current_attempts_count = 0;
    }

    /**
     *
     * @param solucija the solution as a string
     */
    public void setSolution( String solucija ) { this.solution = solucija; }

    /**
     *
     * @param pitanje question as a String
     */
    public void setQuestion( String pitanje ) {
        this.question = pitanje;
        // A new question reopens scoring and attempt counting; the attempt count itself is not
        // reset here.
        this.was_current_question_finished = false;
    }

    /**
     *
     * @param odgovor answer as a string
     */
    public void setUserAnswer( String odgovor ) { this.user_answer = odgovor; }

    /**
     * no arguments because we have the difficulty integer value already
     */
    public void setDifficultyString(){
        // No default case, so an unknown difficulty keeps the previous string, which is empty for
        // a new object.
        switch (this.difficulty){
            case 1:
                this.difficulty_string = "Easy";
                break;
            case 2:
                this.difficulty_string = "Medium";
                break;
            case 3:
                this.difficulty_string = "Hard";
                break;
            case 4:
                this.difficulty_string = "Custom";
                break;
        }
    }

    public void resetWasCurrentQuestionFinished(){
        this.was_current_question_finished = false;
    }

    public void setCurrentQuestionFinished(){
        this.was_current_question_finished=true;
    }

    public boolean isCurrentQuestionFinished(){
        return this.was_current_question_finished;
    }

    public int getFromAtomicNumber( ) { return this.from_atomic_number; }

    public int getToAtomicNumber( ) { return this.to_atomic_number; }

    public int getFromOxidationState( ) { return this.from_oxidation_state; }

    public int getToOxidationState( ) { return this.to_oxidation_state; }

    public String getDifficultyString( ) { return this.difficulty_string; }

    public int getDifficulty( ) { return this.difficulty; }

    public int getNumberOfProblems( ) { return this.number_of_problems; }

    public int getTotalMarks( ) { return this.total_marks; }

    public int getCurrentMarks( ) { return this.current_marks; }

    public int getCurrentProblem( ) { return this.current_problem; }

    /**
     * True only on the last problem once it is finished; with 0 problems or a counter at 0 this
     * stays false until the counter matches.
     */
    public boolean isTestFinished(){
        return (this.current_problem == this.number_of_problems && this.was_current_question_finished);
    }

    public int getCurrentAttemptsCount( ) { return this.current_attempts_count; }

    public String getSolution( ) { return this.solution; }

    public String getUserAnswer( ) { return this.user_answer; }

    public String getQuestion( ) { return this.question; }

    /**
     * return boolean and also set a flag
     * @return returns true if solution and user answer are the same
     */
    public boolean isAnswerCorrect(){
        // Splits on single spaces, so double spaces produce empty parts.
        String[] user_solution_parts = this.user_answer.split(" ");
        String[] our_solution_parts = this.solution.split(" ");
        boolean onePartCorrect = false;
        // The result depends on exact string equality only; the part comparison below does not
        // change what is returned.
        if (this.user_answer.equals(this.solution)){
            this.is_answer_correct = true;
        }
        else {
            this.is_answer_correct = false;
            for (int i = 0; i < user_solution_parts.length; ++i){
                for (int j = 0; j < our_solution_parts.length; ++j){
                    if (user_solution_parts[i].equals(our_solution_parts[j])){
                        onePartCorrect = true;
                        // Setting j to the array length exits the inner loop after the first
                        // matching part.
                        j = our_solution_parts.length;
                    }
                    else {
                        onePartCorrect = false;
                    }
                }
            }
        }
    return this.is_answer_correct;
    }

}
