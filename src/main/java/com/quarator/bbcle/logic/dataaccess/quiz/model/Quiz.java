/*
 * Holds a quiz's questions and feedback entries and derives the user's score, a "score/total"
 * string and the closing text for that score.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Quiz {

    private List<QuizScore> feedback;
    private String id;
    private List<Question> questions;


    public List<QuizScore> getFeedback() {
        return feedback;
    }

    /**
     * Each feedback entry whose maxScore, with spaces removed, is at most the score overwrites the
     * result with its overview minus tags, so the last qualifying entry in list order wins. With a
     * score of 7 and entries "0", "5", "10", the "5" overview is returned. No qualifying entry
     * gives "", and a maxScore that isn't an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public String getFinalScoreText() {
        String finalScorePercentage = "";

        //CALCULATE THE TEXT THAT WE HAVE TO SHOW ON THE QUIZ FINAL
        for (QuizScore o : getFeedback()) {
            if (Integer.valueOf(o.getMaxScore().replaceAll(" ", "")) <= Integer.valueOf(getQuizScore())) {
                finalScorePercentage = o.getOverview().replaceAll("\\<.*?>", "");
            }
        }
        return finalScorePercentage;
    }

    public String getId() {
        return id;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Counts questions whose isCorrect is true and returns the count as text.
     */
    public String getQuizScore() {
        int score = 0;
        for (Question question : getQuestions()) {
            if (question.isCorrect()) {
                score++;
            }
        }
        return String.valueOf(score);
    }

    public String getQuizScoreAndQuestions() {
        // For example, 4 correct answers out of 10 questions give "4/10".
        String scoreAndQuestions = getQuizScore() + "/" + String.valueOf(getQuestions().size());
        return scoreAndQuestions;
    }

    public void setFeedback(final List<QuizScore> feedback) {
        this.feedback = feedback;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setQuestions(final List<Question> questions) {
        this.questions = questions;
    }
}
