/*
 * Holds the programme list for the all-programmes screen. The constructor wires the click streams
 * and starts a programme request, and each result replaces the observable list. A primary click on
 * an item opens that programme through the navigator. A navigation click fetches the programme's
 * feed items when it has none, then redraws the list through the bound adapter. That is why
 * setBinding must run before any feed-item fetch completes.
 */
package com.quarator.bbcle.ui.allprogrammes.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import app.allprogrammes.AllProgrammesView;
import app.binding.AllProgrammesBaseBinding;
import app.list.ItemEvents;
import app.repository.ProgrammeRepository;

import programmenavigator.AllProgrammesNavigator;

import logging.Logger2;

import java.util.List;

public class AllProgrammesViewModel extends BaseViewModel {

    /**
     * Bound to the view. Only onProgrammesLoaded changes it, and always by full replacement.
     */
    public final ObservableList<Programme> programmes = new ObservableArrayList<>();
    public final ItemEvents<Programme> programmeSelections = new ItemEvents<>();
    private final AllProgrammesView lessonRepository;
    private final ProgrammeRepository programmeRepository;

    private final AllProgrammesNavigator navigator;
    private AllProgrammesBaseBinding binding;


    public AllProgrammesViewModel(AllProgrammesView lessonRepository, ProgrammeRepository programmeRepository, AllProgrammesNavigator navigator) {
        this.lessonRepository =  lessonRepository;
        this.programmeRepository = programmeRepository;
        this.navigator = navigator;
        observeClicks();
        observeLoadRequests();
        // The overridden startLoading starts the programme request.
        startLoading();
    }

    private void observeLoadRequests() {
        programmeSelections.getNavigationClicks().subscribe(this::loadLessonsIfEmpty);
    }

    private void observeClicks() {
        programmeSelections.getPrimaryClicks().subscribe(this::onProgrammeClicked);
    }

    private void onLessonsLoaded(List lessons) throws Exception {
        notifyLessonsLoaded();
    }

    private void loadLessonsIfEmpty(Programme programme) {
        // A programme that already has feed items is left alone; a fetch starts only when its list
        // size is zero.
        if (programme.getFeedItems().size() == 0) {
            programmeRepository.getFeedItems(programme).subscribe(this::onLessonsLoaded, th -> onLessonsError(th));
        }
    }

    private void notifyLessonsLoaded() {
        Logger2.log("msg: ", "lessons loaded in all programmes");
        // Redraws every row rather than a single item. binding is null until setBinding has run.
        binding.list.getAdapter().notifyDataSetChanged();
    }

    private void onLessonsError(Throwable th) {
        Logger2.log("onLessonsNotReceived");
        handleError(th);
    }

    private void onProgrammeClicked(Programme programme) {
        Logger2.log("Clicked programme item: %s.", programme.getId());
        navigator.openProgramme(programme);
    }

    private void onProgrammesLoaded(List<Programme> programmes) {
        // Clearing first makes a reload replace the list rather than append to it. finishLoading
        // then ends the loading state begun in startLoading.
        this.programmes.clear();
        this.programmes.addAll(programmes);
        finishLoading();
    }

    public void setBinding(AllProgrammesBaseBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Runs on every startLoading call, including the one in the constructor; errors go to
        // handleError.
        programmeRepository.getProgrammes().subscribe(this::onProgrammesLoaded, ex -> handleError(ex));
    }
}
