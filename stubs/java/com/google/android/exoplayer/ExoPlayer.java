// Stand-in for the ExoPlayer 1.x player (not served by Maven Central): decodes nothing, keeps a playback clock on its looper.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player: prepare takes the renderers, reads the media's duration off the looper and then
 * reports STATE_READY. While ready and set to play, the position advances with the clock until it
 * reaches the duration, when STATE_ENDED is reported. Listener callbacks run on the looper of the
 * thread that created the player (the main looper when that thread has none).
 */
public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;
    public static final long UNKNOWN_TIME = -1;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    public interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    public static final class Factory {
        private Factory() {
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayer(rendererCount);
        }
    }

    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final int[] selectedTracks;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = UNKNOWN_TIME;
    private long positionMs;
    private long clockStartMs;
    private int preparation;
    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
    };

    private ExoPlayer(int rendererCount) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
        this.selectedTracks = new int[rendererCount];
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void prepare(final TrackRenderer... renderers) {
        final int thisPreparation = ++preparation;
        setState(STATE_PREPARING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = UNKNOWN_TIME;
                IOException failure = null;
                for (TrackRenderer renderer : renderers) {
                    try {
                        long rendererDuration = renderer.loadDurationMs();
                        if (rendererDuration > duration) {
                            duration = rendererDuration;
                        }
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                final long resolvedDuration = duration;
                final IOException error = (duration == UNKNOWN_TIME) ? failure : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (thisPreparation != preparation || playbackState != STATE_PREPARING) {
                            return;
                        }
                        if (error != null) {
                            setState(STATE_IDLE);
                            ExoPlaybackException exception = new ExoPlaybackException(error);
                            for (Listener listener : listeners) {
                                listener.onPlayerError(exception);
                            }
                            return;
                        }
                        durationMs = resolvedDuration;
                        clockStartMs = SystemClock.uptimeMillis();
                        // Readiness here rests only on the duration read, with no STATE_BUFFERING
                        // step and no media loaded, unlike ExoPlayer 1.x, which buffers before it
                        // reports ready.
                        setState(STATE_READY);
                        scheduleEnd();
                    }
                });
            }
        }, "ExoPlayer stand-in prepare").start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.uptimeMillis();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        // Both callbacks run at once on the caller's thread, whereas ExoPlayer 1.x reports
        // onPlayWhenReadyCommitted only after its playback thread has taken the change.
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyCommitted();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        long target = Math.max(0, positionMs);
        if (durationMs != UNKNOWN_TIME) {
            target = Math.min(target, durationMs);
        }
        this.positionMs = target;
        clockStartMs = SystemClock.uptimeMillis();
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    public void stop() {
        preparation++;
        handler.removeCallbacks(endOfMedia);
        positionMs = getCurrentPosition();
        setState(STATE_IDLE);
    }

    public void release() {
        preparation++;
        handler.removeCallbacks(endOfMedia);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (playbackState != STATE_READY || !playWhenReady) {
            return positionMs;
        }
        long position = positionMs + (SystemClock.uptimeMillis() - clockStartMs);
        return durationMs == UNKNOWN_TIME ? position : Math.min(position, durationMs);
    }

    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        if (target == null) {
            return;
        }
        try {
            // The message is handled at once on the caller's thread, and an error goes straight to
            // the listeners, whereas ExoPlayer 1.x delivers messages on its playback thread.
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            for (Listener listener : listeners) {
                listener.onPlayerError(e);
            }
        }
    }

    public int getSelectedTrack(int rendererIndex) {
        return selectedTracks[rendererIndex];
    }

    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        selectedTracks[rendererIndex] = trackIndex;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (playbackState == STATE_READY && playWhenReady && durationMs != UNKNOWN_TIME) {
            handler.postDelayed(endOfMedia, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
