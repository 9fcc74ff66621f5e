/*
 * Checks the texts computed from the selected answers: right answers over total questions, the
 * feedback of the highest threshold reached with its HTML removed, and the result and
 * correct-answer titles of each question.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuizScoringTest {

    @Test
    public void scoreCountsRightAnswersAndPicksTheHighestReachedFeedback() {
        Quiz quiz = QuizFixtures.quiz(1, 3);
        assertEquals("2/3", quiz.getQuizScoreAndQuestions());
        // Two right answers reach the " 2" threshold in spite of its leading space, and the bold
        // tags are removed from its text.
        assertEquals("Well done", quiz.getFinalScoreText());
        assertEquals("1. Correct", quiz.getQuestions().get(0).getTitleResult());
        assertEquals("2. Incorrect", quiz.getQuestions().get(1).getTitleResult());
        assertEquals("right 2", quiz.getQuestions().get(1).getTitleCorrectAnswer());

        assertEquals("Keep practising", QuizFixtures.quiz().getFinalScoreText());
        assertEquals("Perfect", QuizFixtures.quiz(1, 2, 3).getFinalScoreText());
    }
}
