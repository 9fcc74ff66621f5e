/*
 * Adapts an SMPObservable so that each callback except leavingError reaches the caller's listener
 * through a given Executor, not on the thread where the wrapped observable fires it. Each add
 * method builds an anonymous wrapper of the same listener type and registers that wrapper with the
 * wrapped observable. It then records a caller-listener-to-wrapper entry in a per-type
 * WeakHashMap, so the matching remove method can hand the same wrapper back. A wrapper reaches the
 * caller's listener only through a WeakReference, so no map value keeps its own key reachable, and
 * an entry can drop once the caller lets go of its listener.
 */
package uk.co.quarator.smpan;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

public class SMPObservableOnExecutor implements SMPObservable {
    /**
     * The observable that actually fires events. Add and remove calls are forwarded to it with the
     * wrapper or null, never with the caller's own listener.
     */
    private SMPObservable smpObservable;
    /**
     * Runs each queued delivery. Whether callbacks land on one thread, in order, or immediately
     * depends entirely on the Executor supplied.
     */
    private Executor executor;

    /**
     * Maps each caller's progress listener to the wrapper registered for it. The WeakHashMap can
     * clear an entry once the key is otherwise unreachable. That works only because the wrapper
     * holds the listener weakly, since a value that strongly referred to its key would keep the
     * entry alive.
     */
    private Map<SMPObservable.ProgressListener, SMPObservable.ProgressListener> progressListeners = new WeakHashMap<SMPObservable.ProgressListener, SMPObservable.ProgressListener>();
    /**
     * Each listener type follows the same key-to-wrapper pattern in its own map. A listener
     * implementing several of these interfaces therefore gets a separate wrapper and entry for
     * each add call.
     */
    private Map<SMPObservable.PlayerState.Stopped, SMPObservable.PlayerState.Stopped> stoppedListeners = new WeakHashMap<SMPObservable.PlayerState.Stopped, SMPObservable.PlayerState.Stopped>();
    private Map<SMPObservable.PlayerState.Playing, SMPObservable.PlayerState.Playing> playingListeners = new WeakHashMap<SMPObservable.PlayerState.Playing, SMPObservable.PlayerState.Playing>();
    private Map<SMPObservable.PlayerState.Paused, SMPObservable.PlayerState.Paused> pausedListeners = new WeakHashMap<SMPObservable.PlayerState.Paused, SMPObservable.PlayerState.Paused>();
    private Map<SMPObservable.PlayerState.Ended, SMPObservable.PlayerState.Ended> endedListeners = new WeakHashMap<SMPObservable.PlayerState.Ended, SMPObservable.PlayerState.Ended>();
    private Map<SMPObservable.MetadataListener, SMPObservable.MetadataListener> metadataListeners = new WeakHashMap<SMPObservable.MetadataListener, SMPObservable.MetadataListener>();
    private Map<SMPObservable.PlayerState.Loading, SMPObservable.PlayerState.Loading> loadingListeners = new WeakHashMap<SMPObservable.PlayerState.Loading, SMPObservable.PlayerState.Loading>();
    private Map<SMPObservable.SubtitlesStatusListener, SMPObservable.SubtitlesStatusListener> subtitleStatusListeners = new WeakHashMap<SMPObservable.SubtitlesStatusListener, SMPObservable.SubtitlesStatusListener>();
    private Map<SMPObservable.MediaEncodingListener, SMPObservable.MediaEncodingListener> mediaEncodingListeners = new WeakHashMap<SMPObservable.MediaEncodingListener, SMPObservable.MediaEncodingListener>();
    private Map<SMPObservable.PlayerState.Unprepared, SMPObservable.PlayerState.Unprepared> unpreparedListeners = new WeakHashMap<SMPObservable.PlayerState.Unprepared, SMPObservable.PlayerState.Unprepared>();
    private Map<SMPObservable.PlayerState.Error, SMPObservable.PlayerState.Error> errorStateListeners = new WeakHashMap<SMPObservable.PlayerState.Error, SMPObservable.PlayerState.Error>();

    /**
     * Stores both collaborators as given, with no null checks. Nothing is registered with the
     * wrapped observable until an add method is called.
     */
    public SMPObservableOnExecutor(SMPObservable smpObservable, Executor executor) {
        this.smpObservable = smpObservable;
        this.executor = executor;
    }

    /**
     * The wrapper is handed to the wrapped observable first, then stored under the caller's
     * listener. Adding the same listener twice registers two wrappers upstream, but the second put
     * replaces the first entry, so removeEndedListener can then only reach the second wrapper.
     */
    @Override
    public void addEndedListener(final SMPObservable.PlayerState.Ended listener) {
        // The wrapper and its Runnables capture only this weak reference, never the listener
        // itself. That is what lets the WeakHashMap entry be cleared.
        final WeakReference<SMPObservable.PlayerState.Ended> weakReference = new WeakReference<SMPObservable.PlayerState.Ended>(listener);
        SMPObservable.PlayerState.Ended wrapper = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                // The wrapper returns as soon as the task is queued. The caller's ended() runs
                // later on whatever thread the executor chooses.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The reference is read when the task runs, not when the event fired. A
                        // listener collected while the task waited in the executor is therefore
                        // skipped.
                        SMPObservable.PlayerState.Ended weakListener = weakReference.get();
                        // A null here means the caller's listener has been garbage-collected. The
                        // event is dropped silently, with no error raised.
                        if (weakListener != null) {
                            weakListener.ended();
                        }
                    }
                });
            }
        };
        smpObservable.addEndedListener(wrapper);
        endedListeners.put(listener, wrapper);
    }

    @Override
    public void addErrorStateListener(final SMPObservable.PlayerState.Error listener) {
        final WeakReference<SMPObservable.PlayerState.Error> weakReference = new WeakReference<SMPObservable.PlayerState.Error>(listener);
        SMPObservable.PlayerState.Error wrapper = new SMPObservable.PlayerState.Error() {
            // errorMessage is final so the queued Runnable can capture it. The listener receives
            // that same SMPError reference when the task runs, which may be some time after the
            // wrapped observable reported it.
            @Override
            public void error(final SMPError errorMessage) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Error weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.error(errorMessage);
                        }
                    }
                });
            }

            // Delivered directly on the calling thread, not through the executor.
            @Override
            public void leavingError() {
                // Even this inline path goes through the weak reference, so a collected listener
                // misses leavingError just as it would miss a queued callback.
                SMPObservable.PlayerState.Error weakListener = weakReference.get();
                if (weakListener != null) {
                    weakListener.leavingError();
                }
            }
        };

        // The put comes after registration, so if the wrapped observable's add throws, no map
        // entry is made.
        smpObservable.addErrorStateListener(wrapper);
        errorStateListeners.put(listener, wrapper);
    }

    @Override
    public void addLoadingListener(final SMPObservable.PlayerState.Loading listener) {
        // Both Loading callbacks share one weak reference but are queued as separate tasks. Their
        // order at the listener depends on the executor: a multi-threaded pool could run a
        // leavingLoading task before an earlier loading task finishes.
        final WeakReference<SMPObservable.PlayerState.Loading> weakReference = new WeakReference<SMPObservable.PlayerState.Loading>(listener);
        SMPObservable.PlayerState.Loading wrapper = new SMPObservable.PlayerState.Loading() {
            @Override
            public void leavingLoading() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Loading weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.leavingLoading();
                        }
                    }
                });
            }

            @Override
            public void loading() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Loading weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.loading();
                        }
                    }
                });
            }
        };

        smpObservable.addLoadingListener(wrapper);
        loadingListeners.put(listener, wrapper);
    }

    @Override
    public void addMediaEncodingListener(final SMPObservable.MediaEncodingListener listener) {
        final WeakReference<SMPObservable.MediaEncodingListener> weakReference = new WeakReference<SMPObservable.MediaEncodingListener>(listener);
        SMPObservable.MediaEncodingListener wrapper = new SMPObservable.MediaEncodingListener() {
            // Each update becomes its own Runnable. Rapid encoding updates are all delivered in
            // turn rather than collapsed to the latest one.
            @Override
            public void mediaEncodingUpdated(final VideoMediaEncodingMetadata mediaEncodingMetadata) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.MediaEncodingListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.mediaEncodingUpdated(mediaEncodingMetadata);
                        }
                    }
                });
            }
        };
        smpObservable.addMediaEncodingListener(wrapper);
        mediaEncodingListeners.put(listener, wrapper);
    }

    @Override
    public void addMetadataListener(final SMPObservable.MetadataListener listener) {
        final WeakReference<SMPObservable.MetadataListener> weakReference = new WeakReference<SMPObservable.MetadataListener>(listener);
        SMPObservable.MetadataListener wrapper = new SMPObservable.MetadataListener() {
            // metadata is captured per call. Each queued task delivers the MediaMetadata of the
            // event that created it, even if newer updates have arrived meanwhile.
            @Override
            public void mediaUpdated(final MediaMetadata metadata) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.MetadataListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.mediaUpdated(metadata);
                        }
                    }
                });
            }
        };
        smpObservable.addMetadataListener(wrapper);
        metadataListeners.put(listener, wrapper);
    }

    @Override
    public void addPausedListener(final SMPObservable.PlayerState.Paused listener) {
        final WeakReference<SMPObservable.PlayerState.Paused> weakReference = new WeakReference<SMPObservable.PlayerState.Paused>(listener);
        SMPObservable.PlayerState.Paused wrapper = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Paused weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.paused();
                        }
                    }
                });
            }
        };
        smpObservable.addPausedListener(wrapper);
        pausedListeners.put(listener, wrapper);
    }

    @Override
    public void addPlayingListener(final SMPObservable.PlayerState.Playing listener) {
        final WeakReference<SMPObservable.PlayerState.Playing> weakReference = new WeakReference<SMPObservable.PlayerState.Playing>(listener);
        SMPObservable.PlayerState.Playing wrapper = new SMPObservable.PlayerState.Playing() {
            // playing and leavingPlaying each queue their own task. As with the loading pair, the
            // executor decides whether a leavingPlaying can overtake an earlier playing.
            @Override
            public void leavingPlaying() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Playing weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.leavingPlaying();
                        }
                    }
                });
            }

            @Override
            public void playing() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Playing weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.playing();
                        }
                    }
                });
            }
        };

        smpObservable.addPlayingListener(wrapper);
        playingListeners.put(listener, wrapper);
    }

    @Override
    public void addProgressListener(final SMPObservable.ProgressListener listener) {
        final WeakReference<SMPObservable.ProgressListener> weakReference = new WeakReference<SMPObservable.ProgressListener>(listener);
        SMPObservable.ProgressListener wrapper = new SMPObservable.ProgressListener() {
            // Every progress event allocates a Runnable and is queued independently. With a slow
            // executor, progress values pile up and are all delivered in turn rather than only the
            // newest.
            @Override
            public void progress(final MediaProgress mediaProgress) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.ProgressListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.progress(mediaProgress);
                        }
                    }
                });
            }
        };
        smpObservable.addProgressListener(wrapper);
        progressListeners.put(listener, wrapper);
    }

    @Override
    public void addStoppingListener(final SMPObservable.PlayerState.Stopped listener) {
        final WeakReference<SMPObservable.PlayerState.Stopped> weakReference = new WeakReference<SMPObservable.PlayerState.Stopped>(listener);
        SMPObservable.PlayerState.Stopped wrapper = new SMPObservable.PlayerState.Stopped() {
            @Override
            public void stopped() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Stopped weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.stopped();
                        }
                    }
                });
            }
        };
        // The wrapper goes to addStoppingListener and the entry to stoppedListeners, which is the
        // map removeStoppingListener reads.
        smpObservable.addStoppingListener(wrapper);
        stoppedListeners.put(listener, wrapper);
    }

    @Override
    public void addSubtitlesStatusListener(final SMPObservable.SubtitlesStatusListener listener) {
        final WeakReference<SMPObservable.SubtitlesStatusListener> weakReference = new WeakReference<SMPObservable.SubtitlesStatusListener>(listener);
        // All four subtitle callbacks route through this single wrapper and one map entry. A
        // single removeSubtitleStatusListener call therefore hands back the one wrapper that
        // serves all four.
        SMPObservable.SubtitlesStatusListener wrapper = new SMPObservable.SubtitlesStatusListener() {
            @Override
            public void subtitlesAreAvailable() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.SubtitlesStatusListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.subtitlesAreAvailable();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreOff() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.SubtitlesStatusListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.subtitlesAreOff();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreOn() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.SubtitlesStatusListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.subtitlesAreOn();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreUnavailable() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.SubtitlesStatusListener weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.subtitlesAreUnavailable();
                        }
                    }
                });
            }
        };
        smpObservable.addSubtitlesStatusListener(wrapper);
        subtitleStatusListeners.put(listener, wrapper);
    }

    @Override
    public void addUnpreparedListener(final SMPObservable.PlayerState.Unprepared listener) {
        final WeakReference<SMPObservable.PlayerState.Unprepared> weakReference = new WeakReference<SMPObservable.PlayerState.Unprepared>(listener);
        SMPObservable.PlayerState.Unprepared wrapper = new SMPObservable.PlayerState.Unprepared() {

            // idle() is the only callback this wrapper overrides, and it is queued on the executor
            // like the rest.
            @Override
            public void idle() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SMPObservable.PlayerState.Unprepared weakListener = weakReference.get();
                        if (weakListener != null) {
                            weakListener.idle();
                        }
                    }
                });
            }

        };
        smpObservable.addUnpreparedListener(wrapper);
        unpreparedListeners.put(listener, wrapper);
    }

    /**
     * Looks up the wrapper created by addEndedListener and passes it upstream. For a listener that
     * was never added, or whose entry has already been cleared, get returns null, and null is what
     * the wrapped observable receives.
     */
    @Override
    public void removeEndedListener(SMPObservable.PlayerState.Ended listener) {
        smpObservable.removeEndedListener(endedListeners.get(listener));
    }

    @Override
    public void removeErrorStateListener(SMPObservable.PlayerState.Error listener) {
        // The map entry is not removed here. It stays until the listener itself is collected, and
        // re-adding the listener puts a new wrapper over it.
        smpObservable.removeErrorStateListener(errorStateListeners.get(listener));
    }

    @Override
    public void removeLoadingListener(SMPObservable.PlayerState.Loading listener) {
        // The lookup uses the WeakHashMap's equals and hashCode. The argument must therefore be
        // the listener object, or one equal to it, that was passed to addLoadingListener.
        smpObservable.removeLoadingListener(loadingListeners.get(listener));
    }

    @Override
    public void removeMediaEncodingListener(SMPObservable.MediaEncodingListener listener) {
        // Same lookup-and-forward as the other removes, for the media-encoding wrapper.
        smpObservable.removeMediaEncodingListener(mediaEncodingListeners.get(listener));
    }

    @Override
    public void removeMetadataListener(SMPObservable.MetadataListener listener) {
        // Metadata tasks already queued before this call are not cancelled. They still run and
        // reach the listener if it is still reachable.
        smpObservable.removeMetadataListener(metadataListeners.get(listener));
    }

    @Override
    public void removePausedListener(SMPObservable.PlayerState.Paused listener) {
        // Removing the wrapper does not cancel queued paused tasks. Such a task still calls the
        // listener while the listener is reachable.
        smpObservable.removePausedListener(pausedListeners.get(listener));
    }

    @Override
    public void removePlayingListener(SMPObservable.PlayerState.Playing listener) {
        // One wrapper covers both playing and leavingPlaying, so this single lookup detaches both
        // callbacks.
        smpObservable.removePlayingListener(playingListeners.get(listener));
    }

    @Override
    public void removeProgressListener(SMPObservable.ProgressListener listener) {
        // A listener removed here may still receive progress calls already waiting in the executor
        // queue.
        smpObservable.removeProgressListener(progressListeners.get(listener));
    }

    @Override
    public void removeStoppingListener(SMPObservable.PlayerState.Stopped listener) {
        // Reads stoppedListeners, the map filled by addStoppingListener.
        smpObservable.removeStoppingListener(stoppedListeners.get(listener));
    }

    @Override
    public void removeSubtitleStatusListener(SMPObservable.SubtitlesStatusListener listener) {
        // The one wrapper for all four subtitle callbacks is found by this single lookup.
        smpObservable.removeSubtitleStatusListener(subtitleStatusListeners.get(listener));
    }

    @Override
    public void removeUnpreparedListener(SMPObservable.PlayerState.Unprepared listener) {
        // Same lookup-and-forward pattern as the other removes, for the Unprepared wrapper.
        smpObservable.removeUnpreparedListener(unpreparedListeners.get(listener));
    }

}
