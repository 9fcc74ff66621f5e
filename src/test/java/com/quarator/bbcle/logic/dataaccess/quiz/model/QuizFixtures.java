/*
 * Builds quiz models for the quiz tests. Each quiz has three questions, each with a wrong and a
 * right answer, and the caller's question numbers decide which answer is selected. Each quiz also
 * carries three score feedbacks. Every quiz built has the same id and the same feedback
 * thresholds, so tests can assert fixed strings.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A three-question quiz; question n is answered right when n is in rightOnes. */
final class QuizFixtures {
    private QuizFixtures() {
    }

    /**
     * The varargs are Integer and not int, so Arrays.asList gives a list of numbers that
     * contains(n) can match once n is boxed. With no arguments, every question is answered wrong.
     */
    static Quiz quiz(Integer... rightOnes) {
        List<Question> questions = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            Answer right = answer("right " + n, true);
            Answer wrong = answer("wrong " + n, false);
            boolean answeredRight = Arrays.asList(rightOnes).contains(n);
            (answeredRight ? right : wrong).setSelected(true);
            Question question = new Question();
            question.setPosition(n);
            question.setTitle("Question " + n);
            // The wrong answer comes first, so the right answer has to be found by its flag and
            // not by its position.
            question.setAnswers(Arrays.asList(wrong, right));
            questions.add(question);
        }
        Quiz quiz = new Quiz();
        quiz.setId("ep-240104");
        quiz.setQuestions(questions);
        // The second threshold has a leading space and the overviews carry HTML tags. The scoring
        // tests therefore also show that both still give the expected feedback.
        quiz.setFeedback(Arrays.asList(score("0", "<p>Keep practising</p>"),
                score(" 2", "<b>Well done</b>"), score("3", "Perfect")));
        return quiz;
    }

    private static Answer answer(String title, boolean correct) {
        Answer answer = new Answer();
        answer.setTitle(title);
        answer.setCorrect(correct);
        return answer;
    }

    private static QuizScore score(String maxScore, String overview) {
        QuizScore score = new QuizScore();
        score.setMaxScore(maxScore);
        score.setOverview(overview);
        return score;
    }
}
