/*
 * Repository that passes programme requests to the remote API and builds feed items from the feed
 * connection. For each emitted feed item only its textual relations are kept, stored on the
 * programme and emitted as a list. The work is subscribed on the io scheduler and delivered on the
 * Android main thread.
 */
package app.programme.repository;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionProvider;

import following.FollowingApi;

public class ProgrammeRepositoryImpl implements ProgrammeRepository{
    private final FollowingApi remoteSource;
    private final ConnectionProvider feedSource;

    public ProgrammeRepositoryImpl(FollowingApi remoteSource, ConnectionProvider feedSource) {
        this.remoteSource = remoteSource;
        this.feedSource = feedSource;
    }

    @Override
    public Flowable<List<Programme>> getProgrammes() {
        return remoteSource.getProgrammes();
    }

    @Override
    public Observable<List<FeedItem>> getFeedItems(Programme programme) {
        // flatMap runs once per emitted feed item, so each emission calls setFeedItems on the same
        // programme again.
        return feedSource.getFeed(programme)
                .flatMap(x -> filterTextualItems(programme, x))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Example: relations in the order textual, other, textual yield a two-item list whose first
     * entry becomes the programme's feed item.
     */
    private static ObservableSource filterTextualItems(Programme programme, FeedItem item) throws Exception {
        List<FeedItem> items = new ArrayList<>();
        List<FeedItem> relations = item.getRelations();
        for (FeedItem check : relations) {
            String format = check.getContent().getFormat();
            if (format.equals("bbc.mobile.news.format.textual")) {
                items.add(check);
            }
        }
        // This mutates the programme. With no textual relation, its feed item is left unset.
        programme.setFeedItems(items);
        if (!items.isEmpty()) {
            programme.setFeedItem(items.get(0));
        }
        return Observable.just(items);
    }
}
