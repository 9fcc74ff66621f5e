/*
 * Declares a Retrofit call that fetches one feed item by id and emits it once as an RxJava Single.
 */
package app.api;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FeedItemService {
    /**
     * With encoded = true Retrofit inserts the id as given, without percent-encoding it, so
     * slashes in the id stay path separators.
     */
    @GET("/content/cps/learning_english/{id}")
    Single<FeedItem> getFeedItem(@Path(value = "id", encoded = true) String id);
}
