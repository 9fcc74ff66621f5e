/*
 * Loads the feed as Rx Singles: all feed items, the feed's analytics entry, or one item by content
 * id.
 */
package feed;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import io.reactivex.Single;

import java.util.List;

public interface FeedRepository {
    Single<List<FeedItem>> getFeedItems();
    Single<Analytics> getAnalytics();
    Single<FeedItem> getFeedItem(String contentId);
}
