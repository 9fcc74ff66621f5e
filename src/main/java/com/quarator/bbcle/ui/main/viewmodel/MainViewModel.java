/*
 * Acts on a pending deeplink when the view model is built, and otherwise forwards settings
 * requests to the router. A lesson deeplink opens at once by content id. A category deeplink first
 * refreshes the category and a programme deeplink first fetches the programme, and each opens its
 * screen from the result of that request.
 */
package com.quarator.bbcle.ui.main.viewmodel;

import content.ContentRepository;
import deeplink.DeeplinkHandler;
import logging.Logger2;
import app.navigation.MainNavigator;
import screens.MainView;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.logic.deeplink.Deeplink;

public class MainViewModel extends BaseViewModel {

    private final MainView navigator;
    private final ContentRepository contentRepository;
    private final MainNavigator router;
    private final DeeplinkHandler deeplinkProvider;

    public MainViewModel(MainView navigator,
                         ContentRepository contentRepository,
                         MainNavigator router,
                         DeeplinkHandler deeplinkProvider) {
        this.navigator = navigator;
        this.contentRepository = contentRepository;
        this.router = router;
        this.deeplinkProvider = deeplinkProvider;
        handleDeeplink();
    }

    private void handleDeeplink() {
        // With no deeplink, or with an action other than the three checked below, nothing is
        // opened.
        Deeplink deeplink = deeplinkProvider.getDeeplink();
        if (deeplink != null) {
            if (deeplink.getAction().equals(Deeplink.ActionType.OpenLesson)) {
                router.openLesson(deeplink.getContentId());
            }
            else if (deeplink.getAction().equals(Deeplink.ActionType.OpenCategory)) {
                // On success the refreshed category opens the lesson list; an error is only
                // logged.
                contentRepository.refreshCategory(deeplink.getCategory())
                        .subscribe(this::openCategory, MainViewModel::logError);
            }
            else if (deeplink.getAction().equals(Deeplink.ActionType.OpenProgrammes)) {
                // The programme fetch has an error handler. A failure is logged and no screen
                // is opened.
                contentRepository.getProgramme(deeplink.getContentId())
                        .subscribe(this::openProgramme, MainViewModel::logError);
            }
        }
    }

    private void openProgramme(Programme programme) throws Exception {
        router.openProgramme(programme);
    }

    /**
     * Static so that one method reference serves as the error consumer for both fetches.
     */
    private static void logError(Throwable throwable) throws Exception {
        Logger2.error(throwable);
    }

    private void openCategory(Category category) {
        router.openLessonList(category);
    }

    public void openSettings() {
        router.openSettings();
    }
}
