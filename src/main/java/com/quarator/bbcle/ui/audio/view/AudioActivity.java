/*
 * Screen that plays a lesson's audio. It reads the feed item from the launching intent into the
 * view model and hands the view model its binding. It then starts playback and the transcript. The
 * view model closes the screen through close, and the toolbar home button also finishes it.
 */
package com.quarator.bbcle.ui.audio.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;

import app.base.BaseToolbarActivity;
import app.binding.AudioBinding;
import app.analytics.AnalyticsTracker;

import audionavigator.AudioNavigator;

import uk.co.quarator.learningenglish.R;

import org.parceler.Parcels;

public class AudioActivity extends BaseToolbarActivity<AudioBinding, AudioViewModel> implements AudioNavigator {

    private void enableHomeButton() {
        setHomeAsUpEnabled(true);
    }

    private void setupView() {
        enableHomeButton();
        // Order matters here. loadFeedItem gives the view model its binding, and startPlayback in
        // bindView needs that binding for the transcript list, the scroll listener and the player
        // container.
        loadFeedItem();
        bindView();
    }

    private void bindView() {
        getViewModel().startPlayback(this);
    }

    private void loadFeedItem() {
        getViewModel().setBinding(getBinding());
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // The feed item is read from the intent on first creation and on recreation alike.
        Parcelable parcelable = getIntent().getParcelableExtra("EXTRA_LESSON");
        // Without the extra, currentItem stays unset.
        if (parcelable != null) {
            getViewModel().setFeedItem((FeedItem) Parcels.unwrap(parcelable));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.getInstance().trackPage("audio", "audio");
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Home finishes the activity and returns true to consume the event; other items go to the
        // superclass.
        if(i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
