package app.quiz.repository;

import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;

import io.reactivex.Observable;

/**
 * One quiz by id, delivered on the main thread.
 */
public interface QuizRepository {

    Observable<QuizResponse> getQuiz(String quizId);
}
