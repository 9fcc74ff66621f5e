/*
 * History repository that runs its work against the history data source on RxJava's io scheduler.
 * The update, add, clear and save writes are fire-and-forget: each wraps one data-source call,
 * subscribes on io and only logs the returned value. The reads return observables that query on io
 * and deliver on the Android main thread, so subscribers may touch views directly.
 */
package app.history;

import android.annotation.SuppressLint;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import app.history.dao.HistoryDao;
import app.mapper.HistoryMapper;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class HistoryRepositoryImpl implements HistoryRepository {

    private final HistoryDao dataSource;

    public HistoryRepositoryImpl(HistoryDao dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateHistory(final String lessonUid,
                              final String formattedDate,
                              final String status) {
        // The second argument is passed to the data source as the visit time, together with the
        // status.
        Observable.fromCallable(() -> updateHistoryRecord(lessonUid, formattedDate, status))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(HistoryRepositoryImpl::logUpdatedHistory);
    }

    @Override
    public Observable<Boolean> hasHistory(String lessonUid) {
        // Emits true when the lesson has at least one stored history row and false for an empty
        // list.
        return dataSource.getLessonHistory(lessonUid)
                .map(HistoryRepositoryImpl::isNotEmpty)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    @Override
    public Observable<List<History>> getHistories() {
        // Subscription happens on io wherever subscribeOn sits in the chain, while results are
        // moved to the main thread.
        return
                dataSource.getRecentHistory()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    @SuppressLint("CheckResult")
    public void addHistory(History history) {
        // The history model is converted to its stored form by HistoryMapper before insertion; the
        // logged value is whatever insertHistory returns.
        Observable.fromCallable(() -> insertHistoryRecord(history))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(HistoryRepositoryImpl::logAddedHistory);
    }

    @Override
    @SuppressLint("CheckResult")
    public void clearHistories() {
        // Deletes every stored history row; the Integer the data source returns is logged.
        Observable.fromCallable(dataSource::deleteAll)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(HistoryRepositoryImpl::logClearedHistories);
    }

    @Override
    @SuppressLint("CheckResult")
    public void saveHistory(final String lessonUid,
                            final String formattedDate,
                            final String status,
                            final String score) {
        // Arguments reach updateQuizScore by position, so a caller's second to fourth values land
        // in the formattedDate, status and score slots as named here.
        Observable.fromCallable(() -> saveHistoryRecord(lessonUid, formattedDate, status, score))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(HistoryRepositoryImpl::logSavedHistory);
    }

    private Long insertHistoryRecord(History history) throws Exception {
        return dataSource.insertHistory(HistoryMapper.toDto(history));
    }

    private static void logAddedHistory(Long numberOfHistories) throws Exception {
        Timber.d("Added History -%s", numberOfHistories);
    }

    private static void logClearedHistories(Integer numberOfHistories) throws Exception {
        Timber.d("Cleared histories -%s ", numberOfHistories);
    }

    private static Boolean isNotEmpty(List<?> list) throws Exception {
        // Used by hasHistory to turn the query's list into a yes or no answer.
        return (!list.isEmpty());
    }

    private Integer updateHistoryRecord(String lessonUid, String formattedDate, String status) throws Exception {
        return dataSource.updateVisitTime(lessonUid, formattedDate, status);
    }

    private static void logUpdatedHistory(Integer data) throws Exception {
        Timber.d("updated history -%s.", data);
    }

    private Integer saveHistoryRecord(String lessonUid, String formattedDate, String status, String score) throws Exception {
        return dataSource.updateQuizScore(lessonUid, formattedDate, status, score);
    }

    private static void logSavedHistory(Integer data) throws Exception {
        Timber.d("updated history -%s.", data);
    }
}
