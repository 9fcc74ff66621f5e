/*
 * Declares navigation to the quiz result screen for a quiz response and a module id.
 */
package app.quiz;

import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;

public interface QuizResultRouter {
    void showQuizResult(QuizResponse response, String moduleId);
}
