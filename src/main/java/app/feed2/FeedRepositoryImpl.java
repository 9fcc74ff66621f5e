/*
 * Builds one page of feed lessons by chaining three sources: histories from the HistoryRepository,
 * then programmes from the ProgrammeService, then the category feed from the ConnectionProvider.
 * buildPage sorts, slices and enriches that feed's relations. Each lesson gets the title, summary
 * and level of a matching programme, the quiz score of a matching history, and a new flag from the
 * SeenStore, which it updates as a side effect. Pages are delivered on the Android main thread,
 * and getAnalytics reads the same feed call but keeps only its first analytics entry.
 */
package app.feed2;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import connection.ConnectionProvider;
import app.history.HistoryRepository;
import seen.SeenStore;
import following.ProgrammeService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedRepositoryImpl implements FeedRepository {
    /**
     * Supplies the category feed used both for pages and for analytics.
     */
    private final ConnectionProvider analyticsSource;
    private SeenStore seenStore;
    /**
     * Provides the History list that getFeedPage reads first.
     */
    private HistoryRepository programmeSource;
    /**
     * Provides the Programme list used to fill in lesson titles, summaries and levels.
     */
    private final ProgrammeService historySource;

    public FeedRepositoryImpl(ConnectionProvider apiConnection, SeenStore seenStore,
                                HistoryRepository component, ProgrammeService component1) {
        this.analyticsSource = apiConnection;
        this.seenStore = seenStore;
        this.programmeSource = component;
        this.historySource = component1;
    }

    private Observable<List<FeedItem>> loadPageItems(final Category category, final int page,
           final List<History> histories, final List<Programme> programmes) {
        return analyticsSource.getFeed(category)
                .observeOn(Schedulers.io())
                .flatMap(feed -> buildPage(page, category, programmes, histories, feed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<List<FeedItem>> loadPageHistory(final Category category, final int page,
                                                   final List<History> historyList) {
        return historySource.getProgrammes()
                .observeOn(Schedulers.io())
                .flatMap(courses -> loadPageItems(category, page, historyList, courses));
    }

    @Override
    public Observable<List<FeedItem>> getFeedPage(final Category category, final int page) {
        return programmeSource.getHistories()
                .observeOn(Schedulers.io())
                .flatMap(histories -> loadPageHistory(category, page, histories));
    }

    @Override
    public Observable<Analytics> getAnalytics(Category category) {
        return analyticsSource.getFeed(category)
                .flatMap(FeedRepositoryImpl::toAnalytics);
    }

    private static Observable<Analytics> toAnalytics(FeedItem feed) throws Exception {
        // Only the first analytics entry is used; an empty list throws here, and flatMap turns
        // that into onError on the returned Observable.
        return Observable.just(feed.getAnalytics().get(0));
    }

    /**
     * Orders by content lastUpdated; if either item or its content is null, the pair is treated as
     * equal.
     */
    private static int compareByUpdate(FeedItem a, FeedItem b) {
        if (a != null && a.getContent() != null && b != null && b.getContent() != null) {
            return Long.compare(a.getContent().getLastUpdated(), b.getContent().getLastUpdated());
        }
        return 0;
    }

    private Observable<List<FeedItem>> buildPage(final int page, final Category category, final List<Programme> programmes,
                                             final List<History> histories, final FeedItem feedItem) {
        final int pageSize = PAGE_SIZE;
        List<FeedItem> lessonList = feedItem.getRelations();
        // With PAGE_SIZE 10 and 25 relations, page 2 yields items 20 to 24, and page 3 (30 > 25)
        // returns an empty list. With exactly 20 items, page 2 passes this check and subList(20,
        // 20) gives an empty page.
        if (page * pageSize > lessonList.size()) {
            return Observable.just(Collections.<FeedItem>emptyList());
        }
        // Sorts the feed's own relations list in place, newest lastUpdated first, before slicing.
        Collections.sort(lessonList, Collections.reverseOrder(FeedRepositoryImpl::compareByUpdate));
        lessonList = lessonList.subList(page * pageSize,
                Math.min((page + 1) * pageSize, lessonList.size()));

        List<FeedItem> resultsList = new ArrayList<>();
        List<String> unSeenFeedIds = new ArrayList<>();
        for (FeedItem feed : lessonList) {
            feed.setCategory(category);
            for (Programme programme : programmes) {
                // Matches when either id contains the other as a substring, and the first matching
                // programme wins.
                if (feed.parseProgrammeTitle().contains(programme.getId())
                        || programme.getId().contains(feed.parseProgrammeTitle())) {
                    feed.setProgrammeTitle(programme.getTitle());
                    feed.setSummary(programme.getDescription());
                    feed.setLevel(programme.getLevel());
                    break;
                }
            }
            feed.setCategory(category);
            for (History history: histories) {
                // The first history with the same lesson id supplies the quiz score; later
                // duplicates are ignored.
                if (feed.getContent().getId().equals(history.getLessonId())) {
                    feed.setQuizScore(history.getQuizScore());
                    break;
                }
            }
            // A lesson counts as new only the first time a page containing it is built, because
            // its name is stored as seen right after.
            if (seenStore.getSeenNames().contains(feed.getContent().getName())) {
                feed.setNew(false);
            } else {
                feed.setNew(true);
                unSeenFeedIds.add(feed.getContent().getName());
            }
            resultsList.add(feed);
        }
        // Records all newly seen names in one call, after every item on the page has been flagged.
        seenStore.addSeenNames(unSeenFeedIds);
        return Observable.just(resultsList);
    }
}
