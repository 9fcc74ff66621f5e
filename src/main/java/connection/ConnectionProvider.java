package connection;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Observable;

/**
 * Content items from the content API: a lesson by id, the home feed, the feed of a programme or
 * category (an item whose relations are its lessons).
 */
public interface ConnectionProvider {

    Observable<FeedItem> getFeed();

    Observable<FeedItem> getFeedItem(String id);

    Observable<FeedItem> getFeed(Programme programme);

    Observable<FeedItem> getFeed(Category category);
}
