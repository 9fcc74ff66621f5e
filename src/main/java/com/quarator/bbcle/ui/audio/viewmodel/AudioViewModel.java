/*
 * Drives the audio screen. startPlayback parses the transcript, hooks up the image-shrinking
 * scroll listener, and loads and plays the current feed item on the SmpMediaPlayer instance. Each
 * progress callback marks the cue points whose time range contains the playback position, rebuilds
 * the bound cue list so the highlight shows, and scrolls to the last matching cue. The play click
 * stops the player and closes the screen through the navigator, and onDestroy detaches the
 * progress listener.
 */
package com.quarator.bbcle.ui.audio.viewmodel;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import app.binding.AudioBinding;
import app.list.ItemEvents;
import app.player.MediaPlayer;
import app.player.SmpMediaPlayer;
import app.transcript.TranscriptParser;

import fallback.Markup;

import service.AudioService;

import audionavigator.AudioNavigator;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class AudioViewModel extends BaseViewModel {

    /**
     * Observable copy of transcriptionCuePoints that the view binds to; setTranscriptionCues
     * replaces both together.
     */
    public final ObservableList<TranscriptionCuePoint> cuePoints = new ObservableArrayList<>();
    public final ObservableField<FeedItem> currentItem = new ObservableField<>();
    public final ObservableField<String> currentTitle = new ObservableField<>();
    public final ItemEvents<TranscriptionCuePoint> cuePointSelections = new ItemEvents<>();
    public final View.OnClickListener onPlayClickListener = v -> onRetryClick(v);
    private final AudioNavigator activityView;
    private final AudioService cueRepository;
    private final Markup analytics;
    private MediaPlayer player;
    private SMPObservable.ProgressListener progressListener;
    /**
     * Working list that highlighting iterates over. It starts empty and stays that way if
     * transcript parsing fails.
     */
    private List<TranscriptionCuePoint> transcriptionCuePoints = new ArrayList<>();
    private AudioBinding binding;
    /**
     * Running sum of vertical scroll deltas, used to size the header image.
     */
    private int scrollOffset = 0;

    public AudioViewModel(AudioNavigator activityView, AudioService cueRepository, Markup analytics) {
        this.activityView = activityView;
        this.cueRepository = cueRepository;
        this.analytics = analytics;
        observeCueSelections();
        startLoading();
    }

    /**
     * Needs startPlayback to have set player first.
     */
    private void releasePlayer() {
        player.stop();
        activityView.close();
    }

    private void observeCueSelections() {
        cuePointSelections.getPrimaryClicks().subscribe(this::logCueSelected);
    }

    private void onPlaybackProgress(MediaProgress mediaProgress) {
        highlightCuePoints(mediaProgress.getPositionInMilliseconds());
    }

    private void loadTranscription(Context context) {
        try {
            setTranscriptionCues(TranscriptParser.readCues(context));
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void logCueSelected(TranscriptionCuePoint cue) {
        Log.d("TranscriptionCuePoint", cue.getText());
    }

    /**
     * Both bounds are exclusive: for a cue from 1000 to 4000 ms, progress 2500 highlights it, but
     * 1000 or 4000 does not. If no cue matches, position stays 0 and the list scrolls to the top.
     * If several match, all are highlighted and the last one is scrolled to.
     */
    private void highlightCuePoints(long proggress) {
        int position = 0;
        for (int i = 0; i < transcriptionCuePoints.size(); i++) {
            if (proggress > transcriptionCuePoints.get(i).getStartTime() && proggress < transcriptionCuePoints.get(i).getEndTime()) {
                position = i;
                transcriptionCuePoints.get(i).setHighlight(true);
            } else {
                transcriptionCuePoints.get(i).setHighlight(false);
            }
        }
        // Passing the same list clears and refills the observable list, which notifies the bound
        // view of the highlight changes.
        setTranscriptionCues(transcriptionCuePoints);
        binding.recyclerView.scrollToPosition(position);
    }

    private void setTranscriptionCues(List<TranscriptionCuePoint> cuePoints) {
        transcriptionCuePoints = cuePoints;
        this.cuePoints.clear();
        this.cuePoints.addAll(cuePoints);
    }

    private void setupScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;
                ViewGroup.LayoutParams params = binding.imageView.getLayoutParams();
                // The image loses one pixel of height per pixel scrolled, from 600 down to 0. For
                // example, an offset of 250 gives 350, and any offset above 600 gives 0.
                params.height = scrollOffset <= 600 ? 600 - scrollOffset : 0;
                binding.imageView.setLayoutParams(params);
                binding.imageView.invalidate();
            }
        });
    }

    private void onRetryClick(View view) {
        releasePlayer();
    }

    public void setBinding(AudioBinding binding) {
        this.binding = binding;
    }

    public void setFeedItem(FeedItem item) {
        currentItem.set(item);
    }

    /**
     * Needs setBinding and setFeedItem first: the transcript, scroll listener and player use
     * binding, and currentItem.get() is dereferenced. The progress listener is added before load
     * and play so updates are received from the start, and removed from the shared player when
     * the screen is destroyed.
     */
    public void startPlayback(Context context) {
        // Load transcription
        loadTranscription(context);
        setupScrollListener();

        player = SmpMediaPlayer.getInstance();
        currentTitle.set(currentItem.get().getName());
        player.loadMedia(currentItem.get().getVpId(), currentItem.get().getImage(), currentItem.get().hasVideo(), null);
        player.attachToView(binding.container);
        // Kept in a field so onDestroy can remove this same listener instance.
        progressListener = mp -> onPlaybackProgress(mp);
        player.addProgressListener(progressListener);
        player.load();
        player.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player is null if startPlayback never ran, and then there is no listener to remove.
        if (player != null) {
            player.removeProgressListener(progressListener);
        }
    }
}
