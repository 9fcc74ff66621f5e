/*
 * Connects a transport-controls scene to the player. The constructor wires each scene button and
 * the seek bar's scrub callbacks to SMPCommandable commands, and builds listeners that update the
 * scene from player state, progress, metadata and full-screen changes. attached() sets the
 * starting button states and registers those listeners, and detached() removes the same instances.
 * The latest MediaProgress, the simulcast flag, the scrubbing flag and the theme are shared
 * between the callbacks, and progress updates stop redrawing the bar while a finger is on it.
 * Times show wall-clock time and distance behind live for simulcast, and position and end time
 * otherwise.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.FullScreen;

/**
 * Drives the transport controls from the player's state and turns their buttons and seek bar
 * into player commands.
 */
public final class TransportControlsPresenter implements AttachmentDetachmentListener {
    /**
     * Size of each jump in either direction: 20000 ms is 20 seconds.
     */
    private static final long JUMP_MILLISECONDS = 20000;

    private final TransportControlsScene scene;
    private final SMPObservable smpObservable;
    private final AndroidUINavigationController navigationController;
    private final UiConfigOptionsFactory uiConfigOptionsFactory;
    private final TimeZone timeZone;
    /**
     * Starts as MediaProgress.zero() so jumps and scrubs made before the first progress update
     * still have a range to read; every progress update replaces it.
     */
    private MediaProgress lastProgress = MediaProgress.zero();
    /**
     * Set from each metadata update; it picks which button is shown, whether scrubbing can be
     * turned off, and how times are formatted.
     */
    private boolean simulcast;
    /**
     * True between onTouch and onRelease; while true, progress updates still store lastProgress
     * but do not redraw, so the drag position shown by onDragTo is not overwritten.
     */
    private boolean scrubbing;
    /**
     * Theme from the latest metadata, handed over when entering full screen; it is null until
     * metadata arrives.
     */
    private SMPTheme theme;

    /**
     * Each listener is built once and kept in a field so detached() removes the very instances
     * attached() added.
     */
    private final SMPObservable.PlayerState.Playing playingListener;
    private final SMPObservable.PlayerState.Paused pausedListener;
    private final SMPObservable.PlayerState.Ended endedListener;
    private final SMPObservable.ProgressListener progressListener;
    private final SMPObservable.MetadataListener metadataListener;
    private final FullScreen fullScreenListener;

    public TransportControlsPresenter(final TransportControlsScene scene,
                                      final SMPCommandable smpCommandable,
                                      SMPObservable smpObservable,
                                      VolumeControlScene volumeControlScene,
                                      CanManageAudioVolume canManageAudioVolume,
                                      final AndroidUINavigationController navigationController,
                                      UiConfigOptionsFactory uiConfigOptionsFactory,
                                      TimeZone timeZone) {
        this.scene = scene;
        this.smpObservable = smpObservable;
        this.navigationController = navigationController;
        this.uiConfigOptionsFactory = uiConfigOptionsFactory;
        this.timeZone = timeZone;

        scene.setPlayListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.play();
            }
        });
        scene.setPauseListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.pause();
            }
        });
        scene.setStopListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.stop();
            }
        });
        scene.setVolumeListener(new ButtonEvent() {
            @Override
            public void clicked() {
                smpCommandable.showVolume();
            }
        });
        scene.setFullScreenListener(new ButtonEvent() {
            @Override
            public void clicked() {
                // theme is read at click time, so full screen gets the theme of the most recent
                // metadata.
                navigationController.switchToFullScreen(theme);
            }
        }, new ButtonEvent() {
            @Override
            public void clicked() {
                navigationController.exitFullScreen();
            }
        });
        scene.addScrubEventListener(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void jumpBackward() {
                // Jumps back 20 s but not before the range start: start 0, position 15000 gives
                // max(0, -5000) = 0.
                smpCommandable.seekTo(MediaPosition.fromMilliseconds(Math.max(lastProgress.getStartTimeInMilliseconds(),
                        lastProgress.getPositionInMilliseconds() - JUMP_MILLISECONDS)));
            }

            @Override
            public void jumpForward() {
                // Jumps forward 20 s but not past the end: position 50000, end 60000 gives
                // min(60000, 70000) = 60000.
                smpCommandable.seekTo(MediaPosition.fromMilliseconds(Math.min(lastProgress.getEndTimeInMilliseconds(),
                        lastProgress.getPositionInMilliseconds() + JUMP_MILLISECONDS)));
            }

            @Override
            public void onTouch(long newPositionInMilliseconds) {
                scrubbing = true;
            }

            @Override
            public void onDragTo(long newPositionInMilliseconds) {
                // The seek bar works in offsets from the range start, so the start is added back
                // before showing times: start 1000, drag to 5000 shows times for 6000.
                showTimes(lastProgress.getStartTimeInMilliseconds() + newPositionInMilliseconds, lastProgress.getEndTimeInMilliseconds());
            }

            @Override
            public void scrubTo(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds) {
                // The bar offset is likewise turned into an absolute position before seeking.
                smpCommandable.seekTo(MediaPosition.fromMilliseconds(lastProgress.getStartTimeInMilliseconds() + mediaPositionInMilliseconds));
            }

            @Override
            public void onRelease() {
                scrubbing = false;
            }
        });

        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                scene.showPauseButton();
            }

            @Override
            public void leavingPlaying() {
                scene.showPlayButton();
            }
        };
        pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                scene.showPlayButton();
            }
        };
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                scene.showPlayButton();
            }
        };
        progressListener = new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress mediaProgress) {
                // Stored even while scrubbing, so jumps and the scrub that ends the drag use the
                // current range.
                lastProgress = mediaProgress;
                if (!scrubbing) {
                    showProgress(mediaProgress);
                }
            }
        };
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                theme = mediaMetadata.getSmpTheme();
                simulcast = mediaMetadata.getMediaType() == MediaMetadata.MediaType.SIMULCAST;
                // Simulcast shows the stop button and leaves scrubbing to showProgress, which
                // checks each update; other media enable scrubbing here.
                if (simulcast) {
                    scene.showStopButton();
                } else {
                    scene.enableScrubbing();
                }
            }
        };
        fullScreenListener = new FullScreen() {
            @Override
            public void fullScreenTransitionStart() {
                scene.showExitFullScreenButton();
            }

            @Override
            public void exitFullScreen() {
                scene.showEnterFullScreenButton();
            }
        };
    }

    @Override
    public void attached() {
        // The config is read on each attach, so the volume button follows the current option.
        if (uiConfigOptionsFactory.getUiConfigOptions().displayVolumeIcon()) {
            scene.showVolumeButton();
        } else {
            scene.hideVolumeButton();
        }
        // Either full-screen mode shows the exit button; otherwise the enter button.
        if (navigationController.isInFullScreen() || navigationController.isInFullScreenOnly()) {
            scene.showExitFullScreenButton();
        } else {
            scene.showEnterFullScreenButton();
        }
        // Starts in the play state; the playing listener swaps in the pause button once playback
        // is reported.
        scene.showPlayButton();
        // Every listener added from here on is removed in detached().
        smpObservable.addPlayingListener(playingListener);
        smpObservable.addPausedListener(pausedListener);
        smpObservable.addEndedListener(endedListener);
        smpObservable.addProgressListener(progressListener);
        smpObservable.addMetadataListener(metadataListener);
        navigationController.addFullScreenListener(fullScreenListener);
    }

    @Override
    public void detached() {
        // Passes the same field instances that attached() registered.
        smpObservable.removePlayingListener(playingListener);
        smpObservable.removePausedListener(pausedListener);
        smpObservable.removeEndedListener(endedListener);
        smpObservable.removeProgressListener(progressListener);
        smpObservable.removeMetadataListener(metadataListener);
        navigationController.removeFullScreenListener(fullScreenListener);
    }

    private void showProgress(MediaProgress mediaProgress) {
        // The bar gets position and length relative to the start: start 1000, end 61000, position
        // 31000 gives setProgress(30000, 60000).
        long start = mediaProgress.getStartTimeInMilliseconds();
        long duration = mediaProgress.getEndTimeInMilliseconds() - start;
        scene.setProgress(mediaProgress.getPositionInMilliseconds() - start, duration);
        // Non-simulcast media always keep scrubbing enabled; simulcast only while the progress
        // reports it scrubbable.
        if (simulcast && !mediaProgress.isScrubbableSimulcast()) {
            scene.disableScrubbing();
        } else {
            scene.enableScrubbing();
        }
        // Times take absolute values, not the offsets passed to the bar.
        showTimes(mediaProgress.getPositionInMilliseconds(), mediaProgress.getEndTimeInMilliseconds());
    }

    private void showTimes(long positionInMilliseconds, long endInMilliseconds) {
        if (simulcast) {
            // Gap behind the live edge: end 600000 and position 540000 give 60000, shown as LIVE
            // if that is within the configured tolerance, else as a minus sign and the gap in
            // digital time.
            long behindLive = endInMilliseconds - positionInMilliseconds;
            long tolerance = uiConfigOptionsFactory.getUiConfigOptions().getLiveIndicatorEdgeTolerance().toMilliseconds();
            // The left label is the position as hours and minutes of real time in the given time
            // zone.
            scene.setTimes(FormattedTime.fromMilliseconds(positionInMilliseconds).toHHmmRealTime(timeZone),
                    behindLive <= tolerance ? "LIVE" : "-" + FormattedTime.fromMilliseconds(behindLive).toDigitalTime());
        } else {
            // On-demand media show the position and the end time, both in digital time.
            scene.setTimes(FormattedTime.fromMilliseconds(positionInMilliseconds).toDigitalTime(),
                    FormattedTime.fromMilliseconds(endInMilliseconds).toDigitalTime());
        }
    }
}
