/*
 * Source of programmes as a Flowable stream and, per programme, of its feed items as an Observable
 * list.
 */
package app.programme.repository;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public interface ProgrammeRepository {

    Flowable<List<Programme>> getProgrammes();
    Observable<List<FeedItem>> getFeedItems(Programme programme);
}
