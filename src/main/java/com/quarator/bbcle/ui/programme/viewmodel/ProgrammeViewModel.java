/*
 * Holds one programme's feed items and follow state for the programme screen. setProgramme starts
 * three separate requests: the feed, which fills feedItems, the analytics event, and the follow
 * state lookup. The follow button saves the programme and sets followState to true. The unfollow
 * button only asks the view for a dialog, whose confirmation comes back through unfollow. Clicking
 * a feed item starts that item's lesson.
 */
package com.quarator.bbcle.ui.programme.viewmodel;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.analytics.AnalyticsTracker;
import app.feed.FeedRepository;
import app.lesson.launch.LessonLauncher;
import app.list.ItemEvents;
import logging.Logger2;
import programmeview.ProgrammeView;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import java.util.List;

public class ProgrammeViewModel extends BaseViewModel {
    public final ObservableField<Programme> programme = new ObservableField<>();
    public final  ObservableList<FeedItem> feedItems = new ObservableArrayList<>();
    public final ObservableBoolean followState = new ObservableBoolean(false);

    private final ProgrammeView activityView;
    private final FeedRepository programmeRepository;
    private final LessonLauncher lessonTracker;

    /**
     * followClick runs onRetryClick, which follows the programme; unfollowClick opens the
     * confirmation dialog.
     */
    public final View.OnClickListener followClick = this::onRetryClick;
    public final View.OnClickListener unfollowClick = this::onUnfollowClick;
    public final ItemEvents<FeedItem> feedEvents = new ItemEvents<>();

    public ProgrammeViewModel(ProgrammeView activityView,
                              FeedRepository programmeRepository,
                              LessonLauncher lessonTracker) {
        this.activityView = activityView;
        this.programmeRepository = programmeRepository;
        this.lessonTracker = lessonTracker;

        // Item clicks are wired in the constructor, before any programme is set.
        subscribeToFeed();
    }

    /**
     * The programme is set first because startLoading, trackProgramme and refreshFollowState all
     * read it, and refreshFollowState throws NullPointerException on a null programme.
     */
    public void setProgramme(Programme programme) {
        this.programme.set(programme);
        startLoading();
        trackProgramme();
        refreshFollowState();
    }

    private void trackProgramme() {
        programmeRepository.getAnalytics(programme.get())
                .subscribe(this::sendAnalytics, Logger2::error);
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Any call to startLoading, not only the one in setProgramme, fetches the feed again for
        // the current programme, so programme must be set first.
        programmeRepository.getFeedItems(programme.get())
                .subscribe(this::showLessons, this::onLessonsError);
    }

    private void refreshFollowState() {
        String programmeId = programme.get().getId();
        // followState keeps its current value when the lookup fails, since the error is only
        // logged.
        programmeRepository.isRead(programmeId)
                .subscribe(followState::set, Logger2::error);
    }

    private void sendAnalytics(Analytics analytics) {
        AnalyticsTracker.getInstance().trackAnalytics(analytics);
    }

    public void unfollow() {
        // followState is set to false right after markRead, not from any result that markRead
        // returns.
        programmeRepository.markRead(programme.get().getId());
        followState.set(false);
    }

    private void unfollowProgramme() {
        Logger2.debug("Unfollow clicked.");
        String title = programme.get().getTitle();
        activityView.showUnfollowDialog(title);
    }

    private void followProgramme() {
        Logger2.debug("Follow clicked.");
        // followState is set to true right after saveProgramme, and the view then shows the
        // snackbar with the programme title.
        programmeRepository.saveProgramme(programme.get());
        followState.set(true);
        String programmeName = programme.get().getTitle();
        activityView.showFollowedMessage(programmeName);
    }

    private void showLessons(List<FeedItem> items) {
        // Clearing first makes each load replace the list instead of appending to it.
        feedItems.clear();
        feedItems.addAll(items);
        finishLoading();
    }

    /**
     * On failure the list keeps its previous items. The same finishLoading as the success path still
     * runs.
     */
    private void onLessonsError(Throwable error) {
        Logger2.debug("onLessonsNotReceived");
        finishLoading();
    }

    private void subscribeToFeed() {
        feedEvents.getPrimaryClicks()
                .subscribe(this::trackLesson);
    }

    private void trackLesson(FeedItem item) {
        // The lesson is started by the feed id from the item's content, not by the item id.
        lessonTracker.startLesson(item.getLessonFeedIdFromContent());
    }

    private void onRetryClick(View view) {
        followProgramme();
    }

    private void onUnfollowClick(View view) {
        unfollowProgramme();
    }
}
