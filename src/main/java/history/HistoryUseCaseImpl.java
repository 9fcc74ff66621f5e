/*
 * Passes both reads straight to their repositories, subscribing on the io scheduler and delivering
 * results on the main thread. The history list comes from app.history.HistoryRepository and a
 * single lesson's feed item from FeedRepository.
 */
package history;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.history.model.History;

import java.util.List;

import app.feed.FeedRepository;
import app.history.HistoryRepository;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Histories from the history store, lesson feed items from the content API.
 */
public class HistoryUseCaseImpl implements HistoryUseCase {

    private final HistoryRepository historyRepository;
    private final FeedRepository feedRepository;

    public HistoryUseCaseImpl(HistoryRepository historyRepository, FeedRepository feedRepository) {
        this.historyRepository = historyRepository;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable<List<History>> getHistories() {
        return historyRepository.getHistories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FeedItem> getLessonFeed(String lessonId) {
        // Errors from the repository reach the subscriber unchanged, on the main thread like the
        // item.
        return feedRepository.getFeedItem(lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
