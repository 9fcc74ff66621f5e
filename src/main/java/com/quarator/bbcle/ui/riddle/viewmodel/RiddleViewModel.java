package com.quarator.bbcle.ui.riddle.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.quarator.bbcle.commonui.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import navigation.Navigator;
import riddle.RiddleUrlProvider;

/**
 * One riddle page: webContent holds the riddle's page address for the web view, and loaded turns
 * true once it is known, which hides the loading indicator.
 */
public class RiddleViewModel extends BaseViewModel {

    public final ObservableBoolean loaded = new ObservableBoolean(false);
    public final ObservableField<String> webContent = new ObservableField<>();

    private final RiddleUrlProvider urlProvider;
    private final Navigator navigator;

    public RiddleViewModel(RiddleUrlProvider urlProvider, Navigator navigator) {
        this.urlProvider = urlProvider;
        this.navigator = navigator;
    }

    public void loadRiddle(String riddleId) {
        destroyJobs.add(urlProvider.getRiddleUrl(riddleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRiddle, this::handleError));
    }

    private void showRiddle(String url) {
        webContent.set(url);
        loaded.set(true);
    }

    public void close() {
        navigator.close();
    }
}
