package history;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.history.model.History;

import java.util.List;

import io.reactivex.Observable;

/**
 * What the history page reads: the visited lessons, and one lesson's feed item. Results arrive on
 * the main thread.
 */
public interface HistoryUseCase {

    Observable<List<History>> getHistories();

    Observable<FeedItem> getLessonFeed(String lessonId);
}
