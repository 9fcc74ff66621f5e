package app.feed2;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import ff.o_2;

import java.util.List;

public interface FeedRepository {
    /**
     * Pages are zero-based; a page past the end gives an empty list.
     */
    o_2<List<FeedItem>> getFeedPage(Category category, int page);

    o_2<Analytics> getAnalytics(Category category);
}
