/*
 * Counts earned marks and the current question against a question count, and reports the marks as
 * a percentage of that count.
 */
package garvaria.science.electronconfiguration;

/**
 * Tracks question progress and marks of a theory quiz.
 */
public class TheoryQuiz {
	private int number_of_questions = 1;
	private int number_of_current_question = 1;
	private int total_marks = 0;
	private int current_marks = 0;
	
	public TheoryQuiz(int brojpitanja) {
		this.number_of_questions = brojpitanja;
		initiateTotalMarks();
	}
	
	public void setNumberOfQuestions(int br)
	{
		this.number_of_questions = br;
	}
	public void addOneMark()
	{
		current_marks++;
	}
	public void incrementQuestion()
	{
		number_of_current_question++;
	}

	/**
	 * Copies the question count into total marks, so setNumberOfQuestions alone leaves the total
	 * unchanged.
	 */
	public void initiateTotalMarks()
	{
		total_marks = number_of_questions;
	}

	public int getMarks()
	{
		return current_marks;
	}
	
	public boolean isTestFinished()
	{
		// The counter starts at 1, so a five-question quiz is finished after four increments.
		return number_of_current_question==number_of_questions;
	}
	
	public double getTestPercentage()
	{
		// For example, 3 marks out of 4 gives 75.0.
		return (double)current_marks/total_marks*100.;
	}
}
