/*
 * Declares paged loading of feed lessons and an analytics lookup, both as Observables, for a
 * Category.
 */
package app.feed2;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import io.reactivex.Observable;

import java.util.List;

public interface FeedRepository {
    /** The number of lessons in a full page. */
    int PAGE_SIZE = 10;

    /**
     * Pages are zero-based in FeedRepositoryImpl: page 0 covers the first PAGE_SIZE items.
     */
    Observable<List<FeedItem>> getFeedPage(Category category, int page);

    Observable<Analytics> getAnalytics(Category category);
}
