/*
 * Drives the home feed. On construction it checks remote config and loads the feed unless a kill
 * switch or forced upgrade is turned on. When the feed arrives, each item with no media or a zero
 * duration gets a follow-up request. That result is attached to the matching item and the list is
 * redrawn. Item and header clicks go to the lesson navigator, and analytics from the repository go
 * to the tracker. attachBinding must run before results arrive and also wires pull-to-refresh.
 * Errors show an offline dialog before the base handling.
 */
package com.quarator.bbcle.ui.home.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.binding.HomeBaseBinding;
import app.config.ConfigProvider;
import feed.FeedRepository;
import app.lesson.LessonNavigator;
import app.list.ItemEvents;
import logging.Logger2;
import deeplink.DeeplinkHandler;
import home.HomeDialogView;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.util.List;

public class HomeViewModel extends BaseViewModel {

    /**
     * Shows the kill-switch, force-upgrade and offline dialogs.
     */
    private final HomeDialogView navigator;
    private final LessonNavigator lessonRouter;
    private final ConfigProvider appConfig;
    private final FeedRepository feedUseCase;
    private final DeeplinkHandler sessionStore;

    public final ObservableList<FeedItem> feedItems = new ObservableArrayList<>();
    public final ItemEvents<FeedItem> feedSelections = new ItemEvents<>();
    /**
     * Null until attachBinding; onFeedsLoaded, attachMedia and setupRefresh all dereference it.
     */
    private HomeBaseBinding binding;

    public HomeViewModel(HomeDialogView navigator,
                         FeedRepository feedUseCase,
                         LessonNavigator lessonRouter,
                         ConfigProvider appConfig,
                         DeeplinkHandler sessionStore) {

        this.navigator = navigator;
        this.feedUseCase = feedUseCase;
        this.lessonRouter = lessonRouter;
        this.appConfig = appConfig;
        this.sessionStore = sessionStore;

        routeFromConfig();
        bindFeedClicks();
        observeAnalytics();
    }

    /**
     * Secondary clicks come from an item's header and are routed separately from clicks on the
     * item body.
     */
    private void bindFeedClicks() {
        feedSelections.getPrimaryClicks().subscribe(this::onFeedItemClicked);
        feedSelections.getSecondaryClicks().subscribe(this::onFeedHeaderClicked);
    }

    /**
     * A pull-to-refresh reruns startLoading, which requests the whole feed again.
     */
    private void setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {
                        startLoading();
                    }
                }
        );
    }

    /**
     * Subscribed once at construction, even when the config check stops the feed from loading.
     */
    private void observeAnalytics() {
        feedUseCase.getAnalytics().subscribe(this::logAnalytics, this::handleError);
    }

    // The kill switch takes precedence over a forced upgrade; otherwise the feed is loaded
    private void routeFromConfig() {
        // Both config sections and both enabled values must be non-null before either flag is
        // checked; if any is null, the feed loads as normal. For example, a kill switch of "1"
        // shows its dialog and returns without loading, while "0" or any other string falls
        // through.
        if (appConfig != null && appConfig.getKillSwitch() != null && appConfig.getForceUpgrade() != null) {
            if (appConfig.getKillSwitch().getEnabled() != null && appConfig.getForceUpgrade().getEnabled() != null) {
                if (appConfig.getKillSwitch().getEnabled().equals("1")) {
                    navigator.showKillSwitch(appConfig.getKillSwitch());
                    return;
                }
                if (appConfig.getForceUpgrade().getEnabled().equals("1")) {
                    navigator.showForceUpgrade(appConfig.getForceUpgrade());
                    return;
                }
            }
        }

        // Reached when config is incomplete or neither flag equals "1".
        startLoading();
    }

    private void loadMediaDurations() {
        // Items that already have media with a non-zero duration are skipped. Each request's
        // result goes to attachMedia, so the list is redrawn once per result.
        for (FeedItem feedItem : feedItems) {
            if (feedItem.getContent().getMedia() == null
                    || feedItem.getContent().getMedia().getContent().getDuration() == 0) {
                feedUseCase.getFeedItem(feedItem.getLessonFeedIdFromContent())
                        .subscribe(this::attachMedia, this::handleError);
            }
        }
    }

    private void logAnalytics(Analytics analytics) {
        AnalyticsTracker.getInstance().trackAnalytics(analytics);
    }

    private void onFeedItemClicked(FeedItem feedItem) {
        lessonRouter.openLesson(feedItem.getLessonFeedIdFromContent());
        Logger2.debug("Clicked home feed item: %s.", feedItem.getContent().getId());
    }

    private void onFeedHeaderClicked(FeedItem feedItem) {
        // A daily-lesson category opens that lesson directly; any other category opens its lesson
        // list.
        if (feedItem.getCategory().getIsDailyLesson()) {
            lessonRouter.openLesson(feedItem.getLessonFeedIdFromContent());
        } else {
            lessonRouter.openLessonList(feedItem.getCategory());
        }
        Logger2.debug("Clicked home feed item header: %s.", feedItem.getCategory().getId());
    }

    /**
     * Media requests are sent only after the list is refilled, since they iterate it. Stopping the
     * refresh spinner needs the binding to be set.
     */
    private void onFeedsLoaded(List<FeedItem> feedItems) {
        this.feedItems.clear();
        this.feedItems.addAll(feedItems);
        loadMediaDurations();
        binding.refreshLayout.setRefreshing(false);
    }

    private void attachMedia(FeedItem mediaFeedItem) {
        for (FeedItem feedItem : feedItems) {
            // Compare against the last path segment of the loaded item's id
            int substringPosition = mediaFeedItem.getId().lastIndexOf("/") + 1;
            // For an id of "x/y/42", lastIndexOf gives 3, so the substring from 4 is "42". An id
            // with no slash gives position 0 and compares the whole id. Every matching item gets
            // the media appended to its relations.
            if (feedItem.getLessonFeedIdFromContent().equals(mediaFeedItem.getId().substring(substringPosition))) {
                feedItem.getContent().getRelations().add(mediaFeedItem.getMedia());
            }
        }

        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Applies to feed, analytics and media-duration failures alike.
     */
    @Override protected void handleError(Throwable throwable) {
        navigator.showOfflineDialog();
        super.handleError(throwable);
    }

    /**
     * Also rerun by pull-to-refresh.
     */
    @Override protected void startLoading() {
        super.startLoading();
        feedUseCase.getFeedItems().subscribe(this::onFeedsLoaded, this::handleError);
    }

    /**
     * The field is assigned before setupRefresh because that method reads binding.refreshLayout.
     */
    public void attachBinding(HomeBaseBinding binding) {
        this.binding = binding;
        setupRefresh();
    }
}
