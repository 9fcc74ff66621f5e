/*
 * Builds the feed list by chaining single-value sources: categories, then programmes, then the
 * remote feed. mapRelations merges them, labelling each relation with programme, level, summary
 * and category, flagging unseen daily lessons, switching analytics tracking from the stored
 * setting, and sorting newest first. Each stream is reduced with singleOrError, so a source that
 * emits no value or more than one fails the whole Single.
 */
package feed;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import app.analytics.AnalyticsTracker;
import app.category.data.CategoryRepository;

import io.reactivex.schedulers.Schedulers;

import connection.ConnectionProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import following.ProgrammeService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import analyticsdata.AnalyticsStore;

import location.LocationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedRepositoryImpl implements FeedRepository {

    private final ConnectionProvider remoteSource;
    private final CategoryRepository categoryStore;
    private final ProgrammeService programmeSource;
    private final LocationProvider preferences;
    private final AnalyticsStore analyticsStore;

    public FeedRepositoryImpl(ConnectionProvider source, CategoryRepository categories, ProgrammeService programmes, LocationProvider seen, AnalyticsStore analyticsStore) {
        remoteSource = source;
        categoryStore = categories;
        programmeSource = programmes;
        preferences = seen;
        this.analyticsStore = analyticsStore;
    }

    @Override
    public Single<List<FeedItem>> getFeedItems() {
        return categoryStore
                .getCategories()
                .singleOrError()
                .flatMap(categories -> {
                    return mapCategories(categories);
                });
    }

    @Override
    public Single<Analytics> getAnalytics() {
        return remoteSource
                .getFeed()
                .singleOrError()
                .flatMap(feed -> {
                     return toAnalyticsSingle(feed);
                });
    }

    @Override
    public Single<FeedItem> getFeedItem(String contentId) {
        // This method and the feed fetch in fetchRelations move work to the io scheduler and
        // deliver results on the Android main thread; getAnalytics keeps the subscriber's thread.
        return remoteSource.getFeedItem(contentId).singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SingleSource mapCategories(List<Category> categories) throws Exception {
        return programmeSource.getProgrammes().singleOrError().flatMap(programmes -> {
            return fetchRelations(categories, programmes);
        });
    }

    private SingleSource fetchRelations(List<Category> categories, List<Programme> programmes) throws Exception {
        return remoteSource
                .getFeed()
                .singleOrError()
                .flatMap(feed -> {
                   return mapRelations(programmes, categories, feed);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SingleSource mapRelations(List<Programme> programmes, List<Category> categories, FeedItem feed) throws Exception {
        List<String> seen = new ArrayList<>();
        // Tracking is switched before any item is processed, and AnalyticsTracker's pause and
        // resume do not create a client, so a started tracker is expected here.
        if(preferences.isAnalyticsEnabled())
            AnalyticsTracker.getInstance().resumeTracking();
        else
            AnalyticsTracker.getInstance().pauseTracking();

        for(FeedItem relation : feed.getRelations())
        {
            for(Programme programme : programmes){

                // A daily-lesson relation gets a new category titled Daily Lesson; a prefix match
                // in the category loop below comes later, so it replaces that category.
                if(relation.getSecondaryType().contains("daily-lesson")) {
                    Category otherCategory = new Category();
                    otherCategory.setTitle("Daily Lesson");
                    otherCategory.setIsDailyLesson(true);
                    if(relation.getContent() != null) {
                        // An item is new when its content name is not among the stored seen names;
                        // the name is then collected for saving.
                        relation.setNew(!preferences.getSeenNames().contains(relation.getContent().getName()));
                        seen.add(relation.getContent().getName());
                    }
                    relation.setCategory(otherCategory);
                }
                // Matches when either string contains the other: a parsed title of ab matches a
                // programme id of abc through the second test. The last matching programme sets
                // the title and level.
                if(relation.parseProgrammeTitle().contains(programme.getId()) || programme.getId().contains(relation.parseProgrammeTitle()))
                {
                    relation.setProgrammeTitle(programme.getTitle());
                    relation.setLevel(programme.getLevel());
                }
                if(relation.getContent() != null)
                {
                    if(relation.getContent().getSummary() != null)
                        relation.setSummary(relation.getContent().getSummary());
                }

                for(Category category : categories)
                {
                    // A relation takes every category whose id prefixes its secondary type, so the
                    // last such category in the list wins, and that shared category object has
                    // isDailyLesson cleared.
                    if(relation.getSecondaryType().startsWith(category.getId()))
                    {
                        category.setIsDailyLesson(false);
                        relation.setCategory(category);
                    }
                }

            }
            // Saves the names collected so far after each relation, so the final save holds the
            // names from every daily-lesson relation with content.
            preferences.saveSeenNames(seen);
        }
        List<FeedItem> items = feed.getRelations();
        // Sorts the feed's own list in place, newest lastUpdated first. Items with no content
        // sort after all other items.
        Collections.sort(items, Collections.reverseOrder((i1, i2) -> {
            boolean n1 = i1 == null || i1.getContent() == null;
            boolean n2 = i2 == null || i2.getContent() == null;
            if(n1 || n2) return Boolean.compare(!n1, !n2);

            // Within the reversed order, a lastUpdated of 200 sorts before 100: the base
            // comparison returns 1 and the reversal flips it.
            return Long.compare(i1.getContent().getLastUpdated(), i2.getContent().getLastUpdated());
        }));
        return Single.just(items);
    }

    private static SingleSource toAnalyticsSingle(FeedItem feedItem) throws Exception {
        // Only the first analytics entry is used; an empty list throws IndexOutOfBoundsException
        // inside flatMap, which becomes an error of the returned Single.
        return Single.just(feedItem.getAnalytics().get(0));
    }
}
