/*
 * Loads programmes and their feed items by chaining RxJava Singles. getProgrammes first reads the
 * categories, then fetches the programmes, gives each programme the categories whose id contains
 * its category id, and sorts the list by title. getFeedItems reads one feed for the programme,
 * keeps only its textual relations and also stores that list on the programme. Both inner chains
 * subscribe on the io scheduler and deliver on the Android main thread.
 */
package app.repository;

import app.category.data.CategoryRepository;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import connection.ConnectionProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.schedulers.Schedulers;
import following.ProgrammeService;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgrammeRepositoryImpl implements ProgrammeRepository {

    private final ProgrammeService api;
    private final CategoryRepository categories;
    private final ConnectionProvider feeds;

    public ProgrammeRepositoryImpl(ProgrammeService api, CategoryRepository categories, ConnectionProvider feeds) {
        this.api = api;
        this.categories = categories;
        this.feeds = feeds;
    }

    @Override
    public Single<List<FeedItem>> getFeedItems(Programme programme) {
        // singleOrError makes the Single fail if getFeed completes without an item or emits more
        // than one.
        return feeds.getFeed(programme).singleOrError()
                .flatMap(feedItem -> buildTextualItems(programme, feedItem)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<Programme>> getProgrammes() {
        return categories.getCategories().singleOrError()
                .flatMap(this::loadSortedProgrammes);
    }

    private SingleSource loadSortedProgrammes(final List categories) throws Exception {
        return api.getProgrammes().singleOrError().flatMap(
                programmes -> assignCategoriesAndSort(categories, programmes)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static SingleSource assignCategoriesAndSort(List<Category> categories, List<Programme> programmes) throws Exception {
        for (Programme programme : programmes) {
            for (Category category : categories) {
                // Every matching category is assigned in turn, so the last match in list order
                // wins. A programme with no match keeps its current category.
                if (category.getId().contains(programme.getCategoryId())) {
                    programme.setCategory(category);
                }
            }
        }
        // Sorts the fetched list in place, and that same list is what gets emitted.
        Collections.sort(programmes, (p1, p2) -> compareByTitle(p1, p2));
        return Single.just(programmes);
    }

    private static int compareByTitle(Programme p1, Programme p2) {
        return p1.getTitle().compareTo(p2.getTitle());
    }

    // Keeps only the textual relations of the feed item and stores them on the programme.
    private static SingleSource buildTextualItems(Programme programme, FeedItem feedItem) throws Exception {
        List<FeedItem> textuals = new ArrayList<>();
        for (FeedItem relation : feedItem.getRelations()) {
            // Only an exact match of the format string is kept. Relations with any other format
            // are dropped.
            if (relation.getContent().getFormat().equals("bbc.mobile.news.format.textual")) {
                textuals.add(relation);
            }
        }
        programme.setFeedItems(textuals);
        return Single.just(textuals);
    }
}
