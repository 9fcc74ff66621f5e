package connection;

import app.api.FeedItemServiceProvider;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Observable;

/**
 * Asks the content service through a service built per request, so a base URL that the config
 * changes is used from the next request on.
 */
public class ConnectionProviderImpl implements ConnectionProvider {

    /** Content id of the home feed. */
    static final String HOME_FEED_ID = "home";

    private final FeedItemServiceProvider serviceProvider;

    public ConnectionProviderImpl(FeedItemServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Observable<FeedItem> getFeedItem(String id) {
        return serviceProvider.createService().getFeedItem(id).toObservable();
    }

    @Override
    public Observable<FeedItem> getFeed() {
        return getFeedItem(HOME_FEED_ID);
    }

    @Override
    public Observable<FeedItem> getFeed(Programme programme) {
        return getFeedItem(programme.getId());
    }

    @Override
    public Observable<FeedItem> getFeed(Category category) {
        return getFeedItem(category.getId());
    }
}
