/*
 * Contract for loading all programmes and the feed items of one programme, each delivered once as
 * an RxJava Single.
 */
package app.repository;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Single;

import java.util.List;

public interface ProgrammeRepository {
    Single<List<FeedItem>> getFeedItems(Programme programme);

    Single<List<Programme>> getProgrammes();
}
