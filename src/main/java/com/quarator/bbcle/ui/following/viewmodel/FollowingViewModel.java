/*
 * Holds the followed-programme list for a data-bound screen and loads it from the repository as
 * soon as the view model is built. Primary clicks on an item navigate to that programme.
 * Navigation clicks fetch the programme's feed items, but only when it has none yet, and then
 * redraw the list through the binding. setBinding must therefore be called before any feed result
 * arrives. Load failures are only logged.
 */
package com.quarator.bbcle.ui.following.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.binding.FollowingBinding;
import following.FollowingNavigator;
import app.list.ItemEvents;
import logging.Logger2;
import app.programme.repository.ProgrammeRepository;
import app.ui.following.FollowingSource;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import java.util.List;

public class FollowingViewModel extends BaseViewModel {

    private final FollowingSource programmeStore;
    private final FollowingNavigator navigator;
    private final ProgrammeRepository followingUseCase;

    /**
     * Observable, so bound views follow its changes; onProgrammesLoaded replaces its whole content
     * on each load.
     */
    public final ObservableList<Programme> programmes = new ObservableArrayList<>();
    /**
     * Source of list-item events: primary clicks open a programme, navigation clicks may trigger a
     * feed request.
     */
    public final ItemEvents<Programme> programmeSelections = new ItemEvents<>();

    /**
     * Null until setBinding is called; refreshAdapter dereferences it.
     */
    private FollowingBinding binding;

    public FollowingViewModel(FollowingSource followingStore,
                              ProgrammeRepository followingUseCase,
                              FollowingNavigator navigator) {

        this.programmeStore = followingStore;
        this.followingUseCase = followingUseCase;
        this.navigator = navigator;

        // All three fields are assigned above because startLoading, called last, immediately
        // dereferences followingUseCase.
        observeProgrammeClicks();
        observeProgrammeRemovals();

        startLoading();
    }

    private void observeProgrammeClicks() {
        programmeSelections.getPrimaryClicks().subscribe(this::onProgrammeClicked);
    }

    private void observeProgrammeRemovals() {
        programmeSelections.getNavigationClicks().subscribe(this::loadFeedIfEmpty);
    }

    /**
     * Clearing before adding makes a repeated load replace the list rather than append to it;
     * finishLoading runs only once the list is filled.
     */
    private void onProgrammesLoaded(List<Programme> programmeList) {
        Logger2.debug("Loaded %s programmes", programmeList.size());
        programmes.clear();
        programmes.addAll(programmeList);
        finishLoading();
    }

    /**
     * Receives failures from both the programme list request and any feed request.
     */
    private void onLoadError(Throwable throwable) {
        Logger2.debug("onProgrammesNotReceived");
    }

    private void onProgrammeClicked(Programme programme) {
        navigator.openProgramme(programme);
        Logger2.debug("Clicked programme item: %s.", programme.getId());
    }

    private void refreshAdapter() {
        binding.followingList.getAdapter().notifyDataSetChanged();
    }

    /**
     * A programme already holding feed items is not fetched again. The loaded list is not stored
     * by this class; onFeedLoaded only redraws the adapter.
     */
    private void loadFeedIfEmpty(Programme programme) {
        if (programme.getFeedItems().size() == 0) {
            followingUseCase.getFeedItems(programme)
                    .subscribe(this::onFeedLoaded, this::onLoadError);
        }
    }

    private void onFeedLoaded(List<?> feedItems) {
        refreshAdapter();
    }

    public void setBinding(FollowingBinding binding) {
        this.binding = binding;
    }

    /**
     * Calls the base first, then subscribes; the result reaches onProgrammesLoaded.
     */
    @Override protected void startLoading() {
        super.startLoading();
        followingUseCase.getProgrammes().subscribe(this::onProgrammesLoaded, this::onLoadError);
    }
}
