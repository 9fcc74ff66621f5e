/*
 * Loads the user's history entries on construction, then requests one lesson feed per entry and
 * marks each matching entry as having video or not. Results flow from getHistories through
 * onHistoryLoaded and loadLessonFeeds to onFeedItemLoaded. Each feed result redraws the adapter
 * through the binding, so setBinding must come before the first feed result. Primary clicks on an
 * entry open its lesson.
 */
package com.quarator.bbcle.ui.history.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding.HistoryBinding;
import historystore.HistoryStore;
import history.HistoryUseCase;
import app.list.ItemEvents;
import app.lesson.LessonNavigator;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import java.util.List;

public class HistoryViewModel extends BaseViewModel {

    private final HistoryStore historyStore;
    private final HistoryUseCase historyUseCase;
    private final LessonNavigator lessonRouter;

    public final ObservableList<Programme> programmes = new ObservableArrayList<>();
    public final ObservableList<History> histories = new ObservableArrayList<>();
    public final ItemEvents<History> historySelections = new ItemEvents<>();

    private HistoryBinding binding;

    public HistoryViewModel(HistoryStore historyStore, HistoryUseCase historyUseCase, LessonNavigator lessonRouter) {

        this.historyStore = historyStore;
        this.historyUseCase = historyUseCase;
        this.lessonRouter = lessonRouter;

        // Fields are assigned first because startLoading immediately uses historyUseCase.
        startLoading();
        observeHistorySelections();
    }

    private void openLesson(History history) {
        // The stored lesson id goes through parseLessonId before it reaches the navigator.
        lessonRouter.openLesson(history.parseLessonId(history.getLessonId()));
    }

    @Override
    public void startLoading() {
        super.startLoading();
        historyUseCase.getHistories().subscribe(this::onHistoryLoaded, this::handleError);
    }

    private void loadLessonFeeds() {
        // One feed request per history entry; each result is matched back by lesson id
        for (History history : histories) {
            historyUseCase.getLessonFeed(history.getLessonFeedId()).subscribe(this::onFeedItemLoaded, this::handleError);
        }
    }

    /**
     * The list is refilled before loadLessonFeeds runs, because that method iterates histories to
     * decide which feeds to request.
     */
    private void onHistoryLoaded(List<History> history_items) {
        histories.clear();
        histories.addAll(history_items);
        loadLessonFeeds();
        finishLoading();
    }

    private void onFeedItemLoaded(FeedItem feedItem) {
        // Every entry whose lesson id equals the feed item's id is updated. A result that matches
        // nothing changes no entry but still triggers a redraw.
        for (History history : histories) {
            if (history.getLessonId().equals(feedItem.getId())) {
                history.setVideo(feedItem.hasVideo());
            }
        }

        binding.historyList.getAdapter().notifyDataSetChanged();
    }

    private void observeHistorySelections() {
        historySelections.getPrimaryClicks().subscribe(this::openLesson);
    }

    /**
     * Must be set before feed results arrive, since onFeedItemLoaded reads the adapter through it.
     */
    public void setBinding(HistoryBinding binding) {
        this.binding = binding;
    }
}
