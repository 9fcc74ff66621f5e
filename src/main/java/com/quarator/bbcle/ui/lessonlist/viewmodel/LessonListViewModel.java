/*
 * Backs a paged list of feed items for one category. loadCategory stores the category, requests
 * its analytics and fetches page 0, which replaces the list. Index signals from the list then
 * fetch later pages, which are appended, and primary clicks open the clicked item's lesson.
 * selectedCategory is the state these paths share, so no paging happens before a category is
 * loaded.
 */
package com.quarator.bbcle.ui.lessonlist.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.analytics.AnalyticsTracker;
import app.feed2.FeedRepository;
import app.list.ItemEvents;
import logging.Logger2;
import app.lesson.LessonNavigator;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.util.List;

public class LessonListViewModel extends BaseViewModel {
    public final ObservableList<FeedItem> feedItems = new ObservableArrayList<>();
    public final ObservableField<Category> selectedCategory = new ObservableField<>();
    public final ItemEvents<FeedItem> itemEvents = new ItemEvents<>();


    private final FeedRepository feedRepository;
    private final LessonNavigator lessonOpener;

    public LessonListViewModel(FeedRepository feedRepository,
                               LessonNavigator lessonOpener) {
        this.feedRepository = feedRepository;
        this.lessonOpener = lessonOpener;
        // The item event streams are subscribed here, so clicks and index signals are handled as
        // soon as the view model is built, even before any category is set.
        bindEvents();
    }

    public void loadCategory(Category category) {
        // applyCategory goes first because trackCategoryView and loadFeedPage both read
        // selectedCategory.
        applyCategory(category);
        stopJobs.add(feedRepository.getFeedPage(category, 0)
                .subscribe(this::replaceFeedItems, this::handleError));
        startLoading();
    }

    private void applyCategory(Category category) {
        selectedCategory.set(category);
        trackCategoryView();
    }

    /**
     * Used only for page 0, so loading a category again shows its first page instead of adding to
     * the previous list.
     */
    private void replaceFeedItems(List<FeedItem> feedItems) {
        this.feedItems.clear();
        this.feedItems.addAll(feedItems);
        finishLoading();
    }

    private void bindEvents() {
        destroyJobs.add(itemEvents.getPrimaryClicks()
                .subscribe(this::openLesson));

        destroyJobs.add(itemEvents.getIndexSignals()
                .subscribe(i -> loadFeedPage(i)));
    }

    private void openLesson(FeedItem feedItem) {
        // The lesson is opened by the feed id taken from the item's content; the item id is only
        // logged.
        lessonOpener.openLesson(feedItem.getLessonFeedIdFromContent());
        Logger2.debug("Clicked lesson item: %s.", feedItem.getId());
    }

    private void trackCategoryView() {
        stopJobs.add(feedRepository.getAnalytics(selectedCategory.get())
                .subscribe(this::sendAnalytics, this::handleError));
    }

    private void sendAnalytics(Analytics analytics) {
        AnalyticsTracker.getInstance().trackAnalytics(analytics);
    }

    /**
     * Runs on the list's index signals and asks for the page after those listed. It is ignored
     * until loadCategory has set a category, and after a short (last) page.
     */
    private void loadFeedPage(int position) {
        Category category = selectedCategory.get();
        // A remainder of zero means every page so far was full. For example, after two full pages
        // the list holds 2 × PAGE_SIZE items, so page index 2 is requested; after a short page the
        // remainder is non-zero and nothing is fetched.
        if (category != null && feedItems.size() % FeedRepository.PAGE_SIZE == 0) {
            stopJobs.add(feedRepository.getFeedPage(category, feedItems.size() / FeedRepository.PAGE_SIZE)
                    .subscribe(this::addFeedItems, this::handleError));
        }
    }

    private void addFeedItems(List<FeedItem> feedItems) {
        this.feedItems.addAll(feedItems);
        finishLoading();
    }
}
