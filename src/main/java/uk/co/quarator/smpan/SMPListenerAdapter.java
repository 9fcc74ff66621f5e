/*
 * Connects player listener interfaces to an EventBus. Each add method wraps the caller's listener
 * in one or more EventBus.Consumer adapters, which turn state-machine objects or domain events
 * into listener callbacks. It subscribes those adapters by event class and stores each one in a
 * HashMap keyed by the listener. The matching remove method takes the stored consumers out of
 * those maps and unsubscribes them from the same event classes, so it needs the same listener
 * instance, or an equal one, that was passed to add. Entering a state is signalled by the bus
 * delivering that state object. Leaving a state is detected by consumers of every
 * StateTransitionEvent that test the type of the previous state.
 */
package uk.co.quarator.smpan;

import java.util.HashMap;
import java.util.Map;

import sh.EventBus;

import uk.co.quarator.smpan.SMPObservable.MediaEncodingListener;
import uk.co.quarator.smpan.SMPObservable.MetadataListener;
import uk.co.quarator.smpan.SMPObservable.PlayerState;
import uk.co.quarator.smpan.SMPObservable.ProgressListener;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.fsm.State;
import uk.co.quarator.smpan.playercontroller.fsm.StateTransitionEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePreparing;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateRetrying;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateRetryingPaused;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

public class SMPListenerAdapter {

    /**
     * These maps hold the consumers built for each listener so they can be unsubscribed later;
     * HashMap uses the listener's equals and hashCode. A listener kind that subscribes several
     * consumers, such as Loading with four, spreads them over several maps under the same key.
     */
    private Map<PlayerState.Playing, EventBus.Consumer<StatePlaying>> playingConsumerMap = new HashMap<>();
    private Map<PlayerState.Paused, EventBus.Consumer<StatePaused>> pausedConsumerMap = new HashMap<>();
    private Map<PlayerState.Paused, EventBus.Consumer<StateRetryingPaused>> retryingPausedConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, EventBus.Consumer<StateRetryingPaused>> retryingPausedLoadingConsumerMap = new HashMap<>();
    private Map<PlayerState.Stopped, EventBus.Consumer<StopInvokedEvent>> stoppedConsumerMap = new HashMap<>();
    private Map<PlayerState.Ended, EventBus.Consumer<StateEnded>> endedConsumerMap = new HashMap<>();
    private Map<PlayerState.Unprepared, EventBus.Consumer<StateUnprepared>> unpreparedConsumerMap = new HashMap<>();
    private Map<MetadataListener, EventBus.Consumer<MediaMetadata>> mediaMetadataConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, EventBus.Consumer<StatePreparing>> loadingConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, EventBus.Consumer<StateBuffering>> bufferingConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, EventBus.Consumer<StateRetrying>> retryingConsumerMap = new HashMap<>();
    private Map<PlayerState.Playing, EventBus.Consumer<StateTransitionEvent>> leavingPlayingConsumerMap = new HashMap<>();
    private Map<PlayerState.Loading, EventBus.Consumer<StateTransitionEvent>> leavingLoadingConsumerMap = new HashMap<>();
    private Map<ProgressListener, EventBus.Consumer<MediaProgressEvent>> progressConsumerMap = new HashMap<>();
    private Map<MediaEncodingListener, EventBus.Consumer<VideoMediaEncodingMetadata>> mediaEncodingListenerConsumerMap = new HashMap<>();
    private Map<PlayerState.Error, EventBus.Consumer<StateTransitionEvent>> leavingErrorConsumerMap = new HashMap<>();
    private Map<PlayerState.Error, EventBus.Consumer<StateError>> errorConsumerMap = new HashMap<>();

    private final EventBus eventBus;
    private final FatalErrorListenerAdapter fatalErrorListenerAdapter;

    public SMPListenerAdapter(final EventBus eventBus,
                              FatalErrorListenerAdapter fatalErrorListenerAdapter) {
        this.eventBus = eventBus;
        this.fatalErrorListenerAdapter = fatalErrorListenerAdapter;
    }

    /**
     * Whenever a StateEnded object is published, ended() is called; the state object itself is not
     * read.
     */
    public final void addEndedListener(final PlayerState.Ended endedListener) {
        EventBus.Consumer<StateEnded> endedConsumer = new EventBus.Consumer<StateEnded>() {
            @Override
            public void invoke(StateEnded value) {
                endedListener.ended();
            }
        };
        endedConsumerMap.put(endedListener, endedConsumer);
        eventBus.subscribe(StateEnded.class, endedConsumer);

    }

    /**
     * Registers two consumers under one listener. Delivery of a StateError calls error() with that
     * state's smpError. Any transition whose previous state is a StateError calls leavingError().
     * removeErrorStateListener removes both, so neither should be unsubscribed on its own.
     */
    public final void addErrorStateListener(final PlayerState.Error errorListener) {
        EventBus.Consumer<StateTransitionEvent> leavingErrorConsumer = new EventBus.Consumer<StateTransitionEvent>() {
            @Override
            public void invoke(StateTransitionEvent event) {
                // Tests the type of the state being left, not the state entered, so a transition
                // from one StateError to another StateError still reports leavingError();
                // transitions from any other state are ignored.
                if (event.previousState instanceof StateError) {
                    errorListener.leavingError();
                }
            }
        };
        leavingErrorConsumerMap.put(errorListener, leavingErrorConsumer);
        eventBus.subscribe(StateTransitionEvent.class, leavingErrorConsumer);

        EventBus.Consumer<StateError> errorConsumer = new EventBus.Consumer<StateError>() {
            @Override
            public void invoke(StateError stateError) {
                errorListener.error(stateError.smpError);
            }
        };
        errorConsumerMap.put(errorListener, errorConsumer);
        eventBus.subscribe(StateError.class, errorConsumer);
    }

    /**
     * Entering StatePreparing, StateBuffering or StateRetrying all report loading(). Leaving any
     * of them reports leavingLoading(). A listener can therefore see
     * loading() several times in a row, for example preparing then buffering.
     */
    public final void addLoadingListener(final PlayerState.Loading loadingListener) {
        // Each of the four consumers below goes into its own map under the same listener key, and
        // removeLoadingListener takes each one out.
        EventBus.Consumer<StatePreparing> preparingConsumer = new EventBus.Consumer<StatePreparing>() {
            @Override
            public void invoke(StatePreparing statePreparing) {
                loadingListener.loading();
            }
        };
        loadingConsumerMap.put(loadingListener, preparingConsumer);
        eventBus.subscribe(StatePreparing.class, preparingConsumer);

        EventBus.Consumer<StateBuffering> bufferingConsumer = new EventBus.Consumer<StateBuffering>() {
            @Override
            public void invoke(StateBuffering stateBuffering) {
                loadingListener.loading();
            }
        };
        bufferingConsumerMap.put(loadingListener, bufferingConsumer);
        eventBus.subscribe(StateBuffering.class, bufferingConsumer);

        // Runs for every state transition and filters on the previous state.
        EventBus.Consumer<StateTransitionEvent> leavingLoadingConsumer = new EventBus.Consumer<StateTransitionEvent>() {
            @Override
            public void invoke(StateTransitionEvent event) {
                State previousState = event.previousState;
                // StateRetryingPaused is not in this test and has no loading consumer here, so a
                // move from StateRetrying to StateRetryingPaused reports leavingLoading() with no
                // following loading().
                if (previousState instanceof StatePreparing ||
                        previousState instanceof StateBuffering ||
                        previousState instanceof StateRetrying) {
                    loadingListener.leavingLoading();
                }
            }
        };
        leavingLoadingConsumerMap.put(loadingListener, leavingLoadingConsumer);
        eventBus.subscribe(StateTransitionEvent.class, leavingLoadingConsumer);

        EventBus.Consumer<StateRetrying> retryingConsumer = new EventBus.Consumer<StateRetrying>() {
            @Override
            public void invoke(StateRetrying stateRetrying) {
                loadingListener.loading();
            }
        };
        retryingConsumerMap.put(loadingListener, retryingConsumer);
        eventBus.subscribe(StateRetrying.class, retryingConsumer);
    }


    /**
     * Passes each VideoMediaEncodingMetadata published on the bus to the listener unchanged.
     */
    public void addMediaEncodingListener(final MediaEncodingListener mediaEncodingListener) {
        EventBus.Consumer<VideoMediaEncodingMetadata> mediaEncodingConsumer = new EventBus.Consumer<VideoMediaEncodingMetadata>() {
            @Override
            public void invoke(VideoMediaEncodingMetadata videoMediaEncodingMetadata) {
                mediaEncodingListener.mediaEncodingUpdated(videoMediaEncodingMetadata);
            }
        };
        mediaEncodingListenerConsumerMap.put(mediaEncodingListener, mediaEncodingConsumer);
        eventBus.subscribe(VideoMediaEncodingMetadata.class, mediaEncodingConsumer);
    }


    /**
     * Passes each MediaMetadata published on the bus to the listener unchanged.
     */
    public final void addMetadataListener(final MetadataListener metadataListener) {
        EventBus.Consumer<MediaMetadata> metadataConsumer = new EventBus.Consumer<MediaMetadata>() {
            @Override
            public void invoke(MediaMetadata mediaMetadata) {
                metadataListener.mediaUpdated(mediaMetadata);
            }
        };
        mediaMetadataConsumerMap.put(metadataListener, metadataConsumer);
        eventBus.subscribe(MediaMetadata.class, metadataConsumer);
    }

    /**
     * Both a plain pause and a pause during retrying call the same paused() method, so the
     * listener can't tell them apart. No consumer for leaving the paused states is registered
     * here.
     */
    public final void addPauseStateChangeListener(final PlayerState.Paused pausedListener) {
        EventBus.Consumer<StatePaused> pausedConsumer = new EventBus.Consumer<StatePaused>() {
            @Override
            public void invoke(StatePaused statePaused) {
                pausedListener.paused();
            }
        };
        pausedConsumerMap.put(pausedListener, pausedConsumer);
        eventBus.subscribe(StatePaused.class, pausedConsumer);

        // This consumer goes in retryingPausedConsumerMap, which removePausedStateListener clears.
        EventBus.Consumer<StateRetryingPaused> retryingPausedConsumer = new EventBus.Consumer<StateRetryingPaused>() {
            @Override
            public void invoke(StateRetryingPaused stateRetryingPaused) {
                pausedListener.paused();
            }
        };
        retryingPausedConsumerMap.put(pausedListener, retryingPausedConsumer);
        eventBus.subscribe(StateRetryingPaused.class, retryingPausedConsumer);
    }

    /**
     * Pairs an entry callback, playing() on each StatePlaying, with an exit callback,
     * leavingPlaying() on any transition out of StatePlaying. A listener therefore sees playing()
     * and leavingPlaying() alternate as long as every entry and exit goes through the bus.
     */
    public final void addPlayStateChangeListener(final PlayerState.Playing playingListener) {
        EventBus.Consumer<StatePlaying> playingConsumer = new EventBus.Consumer<StatePlaying>() {
            @Override
            public void invoke(StatePlaying statePlaying) {
                playingListener.playing();
            }
        };
        playingConsumerMap.put(playingListener, playingConsumer);
        eventBus.subscribe(StatePlaying.class, playingConsumer);

        EventBus.Consumer<StateTransitionEvent> leavingPlayingConsumer = new EventBus.Consumer<StateTransitionEvent>() {
            @Override
            public void invoke(StateTransitionEvent stateTransitionEvent) {
                if (stateTransitionEvent.previousState instanceof StatePlaying) {
                    playingListener.leavingPlaying();
                }
            }
        };
        leavingPlayingConsumerMap.put(playingListener, leavingPlayingConsumer);
        eventBus.subscribe(StateTransitionEvent.class, leavingPlayingConsumer);
    }

    /**
     * Uses the named MediaProgressEventConsumer rather than an anonymous class; it forwards the
     * event's mediaProgress field.
     */
    public final void addProgressListener(final ProgressListener listener) {
        MediaProgressEventConsumer consumer = new MediaProgressEventConsumer(listener);
        progressConsumerMap.put(listener, consumer);
        eventBus.subscribe(MediaProgressEvent.class, consumer);
    }

    /**
     * Subscribes to the StopInvokedEvent domain event rather than to a state object, so stopped()
     * follows the stop request itself, not entry into a particular state.
     */
    public final void addStoppedListener(final PlayerState.Stopped stoppedListener) {
        EventBus.Consumer<StopInvokedEvent> stoppedConsumer = new EventBus.Consumer<StopInvokedEvent>() {
            @Override
            public void invoke(StopInvokedEvent stopInvokedEvent) {
                stoppedListener.stopped();
            }
        };
        stoppedConsumerMap.put(stoppedListener, stoppedConsumer);
        eventBus.subscribe(StopInvokedEvent.class, stoppedConsumer);
    }

    /**
     * Entry into StateUnprepared is reported through the listener's idle() method.
     */
    public final void addUnpreparedListener(final PlayerState.Unprepared unpreparedListener) {
        EventBus.Consumer<StateUnprepared> unpreparedConsumer = new EventBus.Consumer<StateUnprepared>() {
            @Override
            public void invoke(StateUnprepared stateUnprepared) {
                unpreparedListener.idle();
            }
        };
        unpreparedConsumerMap.put(unpreparedListener, unpreparedConsumer);
        eventBus.subscribe(StateUnprepared.class, unpreparedConsumer);
    }

    /**
     * If the listener was never added, or was already removed, remove returns null and that null
     * is passed to unsubscribe; what follows then depends on EventBus.
     */
    public final void removeEndedListener(final PlayerState.Ended ended) {
        EventBus.Consumer<StateEnded> consumer = endedConsumerMap.remove(ended);
        eventBus.unsubscribe(StateEnded.class, consumer);
    }

    /**
     * Clears both consumers created by addErrorStateListener: the transition consumer and the
     * StateError consumer.
     */
    public final void removeErrorStateListener(final PlayerState.Error e) {
        EventBus.Consumer<StateTransitionEvent> consumer = leavingErrorConsumerMap.remove(e);
        eventBus.unsubscribe(StateTransitionEvent.class, consumer);
        EventBus.Consumer<StateError> errorConsumer = errorConsumerMap.remove(e);
        eventBus.unsubscribe(StateError.class, errorConsumer);
    }

    /**
     * Undoes the subscriptions made by addLoadingListener. Each map is cleared on its own, so a
     * listener missing from one map doesn't stop it being removed from the others.
     */
    public final void removeLoadingListener(final PlayerState.Loading loading) {
        EventBus.Consumer<StatePreparing> preparingConsumer = loadingConsumerMap.remove(loading);
        eventBus.unsubscribe(StatePreparing.class, preparingConsumer);
        EventBus.Consumer<StateBuffering> bufferingConsumer = bufferingConsumerMap.remove(loading);
        eventBus.unsubscribe(StateBuffering.class, bufferingConsumer);
        EventBus.Consumer<StateTransitionEvent> leavingLoadingConsumer = leavingLoadingConsumerMap.remove(loading);
        eventBus.unsubscribe(StateTransitionEvent.class, leavingLoadingConsumer);
        EventBus.Consumer<StateRetrying> retryingConsumer = retryingConsumerMap.remove(loading);
        eventBus.unsubscribe(StateRetrying.class, retryingConsumer);
        EventBus.Consumer<StateRetryingPaused> retryingPausedConsumer = retryingPausedLoadingConsumerMap.remove(loading);
        eventBus.unsubscribe(StateRetryingPaused.class, retryingPausedConsumer);
    }

    public void removeMediaEncodingListener(final MediaEncodingListener listener) {
        EventBus.Consumer<VideoMediaEncodingMetadata> consumer = mediaEncodingListenerConsumerMap.remove(listener);
        eventBus.unsubscribe(VideoMediaEncodingMetadata.class, consumer);
    }

    public final void removeMetadataListener(final MetadataListener listener) {
        EventBus.Consumer<MediaMetadata> consumer = mediaMetadataConsumerMap.remove(listener);
        eventBus.unsubscribe(MediaMetadata.class, consumer);
    }

    /**
     * Removes the consumers for StatePaused and StateRetryingPaused that
     * addPauseStateChangeListener registered.
     */
    public final void removePausedStateListener(final PlayerState.Paused paused) {
        EventBus.Consumer<StatePaused> pausedConsumer = pausedConsumerMap.remove(paused);
        eventBus.unsubscribe(StatePaused.class, pausedConsumer);
        EventBus.Consumer<StateRetryingPaused> retryingPausedConsumer = retryingPausedConsumerMap.remove(paused);
        eventBus.unsubscribe(StateRetryingPaused.class, retryingPausedConsumer);
    }

    /**
     * Removes the entry consumer and the leaving consumer that addPlayStateChangeListener
     * registered.
     */
    public final void removePlayingStateListener(final PlayerState.Playing playing) {
        EventBus.Consumer<StatePlaying> playingConsumer = playingConsumerMap.remove(playing);
        eventBus.unsubscribe(StatePlaying.class, playingConsumer);
        EventBus.Consumer<StateTransitionEvent> leavingPlayingConsumer = leavingPlayingConsumerMap.remove(playing);
        eventBus.unsubscribe(StateTransitionEvent.class, leavingPlayingConsumer);
    }

    /**
     * The stored value is the MediaProgressEventConsumer made in addProgressListener, and it is
     * unsubscribed from MediaProgressEvent.
     */
    public final void removeProgressListener(final ProgressListener listener) {
        EventBus.Consumer<MediaProgressEvent> consumer = progressConsumerMap.remove(listener);
        eventBus.unsubscribe(MediaProgressEvent.class, consumer);
    }

    public final void removeStoppedListener(final PlayerState.Stopped stopped) {
        EventBus.Consumer<StopInvokedEvent> consumer = stoppedConsumerMap.remove(stopped);
        eventBus.unsubscribe(StopInvokedEvent.class, consumer);
    }

    public final void removeUnpreparedListener(final PlayerState.Unprepared unprepared) {
        EventBus.Consumer<StateUnprepared> consumer = unpreparedConsumerMap.remove(unprepared);
        eventBus.unsubscribe(StateUnprepared.class, consumer);
    }

    /**
     * Inner, non-static class that holds one ProgressListener for its lifetime; an instance is
     * stored in progressConsumerMap so it can be unsubscribed.
     */
    class MediaProgressEventConsumer implements EventBus.Consumer<MediaProgressEvent> {
        private final ProgressListener progressListener;

        public MediaProgressEventConsumer(final ProgressListener progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public void invoke(final MediaProgressEvent mediaProgressEvent) {
            progressListener.progress(mediaProgressEvent.mediaProgress);
        }
    }
}
