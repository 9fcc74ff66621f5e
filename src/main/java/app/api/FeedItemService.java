package app.api;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import http.Endpoint;
import http.PathParam;

import rx.Single;

public interface FeedItemService {
    /**
     * With encoded = true the id goes into the path as given, so callers must encode it.
     */
    @Endpoint("/content/cps/learning_english/{id}")
    Single<FeedItem> getFeedItem(@PathParam(value = "id", encoded = true) String id);
}
