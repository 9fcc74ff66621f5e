/*
 * Retrofit interface that fetches one quiz as a QuizResponse observable; the id is put into the
 * path without being encoded.
 */
package quiz.api;

import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface QuizApi {

    @GET("/indepthtoolkit/quizzes/{id}/json")
    Observable<QuizResponse> fetchQuiz(@Path(value = "id", encoded = true) String id);
}
