/*
 * Implements QuizRepository on top of QuizApi: the request is subscribed on an io thread, and its
 * items, completion and errors reach the subscriber on the Android main thread.
 */
package app.quiz.repository;

import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import quiz.api.QuizApi;

/**
 * Fetches the quiz JSON through QuizApi on the io scheduler.
 */
public class QuizRepositoryImpl implements QuizRepository {

    private final QuizApi quizApi;

    /**
     * quizApi must be non-null, since getQuiz dereferences it on each call.
     */
    public QuizRepositoryImpl(QuizApi quizApi) {
        this.quizApi = quizApi;
    }

    @Override
    public Observable<QuizResponse> getQuiz(String quizId) {
        return quizApi.fetchQuiz(quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
