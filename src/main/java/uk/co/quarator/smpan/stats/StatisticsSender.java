/*
 * Wires playback and user-interaction statistics to the event bus. The constructor builds a set of
 * tracker objects and hands each one the bus: UI trackers get the supplied provider, and AV
 * trackers get a shared holder. The holder forwards each AV call to whichever provider it
 * currently wraps, starting with a built-in one that defers to AVStatisticsProviderDefaults.
 * Calling update() replaces that provider only when the next StatePreparing event reaches the bus,
 * so AV calls made before then still go to the old provider.
 */
package uk.co.quarator.smpan.stats;

import java.util.HashMap;
import java.util.Map;

import sh.EventBus;
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.SampleLoadErrorEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePreparing;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.AVStatisticsProviderDefaults;
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels;
import uk.co.quarator.smpan.stats.av.NewSessionStarted;
import uk.co.quarator.smpan.stats.av.ProgressUpdate;
import uk.co.quarator.smpan.stats.av.StartPeriodicUpdatorWhenPlaybackCommenced;
import uk.co.quarator.smpan.stats.av.StatisticsSenderPeriodicUpdater;
import uk.co.quarator.smpan.stats.av.StopSendingUpdates;
import uk.co.quarator.smpan.stats.av.TrackBuffering;
import uk.co.quarator.smpan.stats.av.TrackEnd;
import uk.co.quarator.smpan.stats.av.TrackError;
import uk.co.quarator.smpan.stats.av.TrackPaused;
import uk.co.quarator.smpan.stats.av.TrackPlaybackCommenced;
import uk.co.quarator.smpan.stats.av.TrackResumed;
import uk.co.quarator.smpan.stats.av.TrackScrub;
import uk.co.quarator.smpan.stats.av.TrackStoppedOrLoadingSomethingElse;
import uk.co.quarator.smpan.stats.ui.AvailableCDNsExhaustedStat;
import uk.co.quarator.smpan.stats.ui.IntialLoadErrorStat;
import uk.co.quarator.smpan.stats.ui.MediaPlayCTAStat;
import uk.co.quarator.smpan.stats.ui.MediaSelectorErrorStat;
import uk.co.quarator.smpan.stats.ui.PausePressedStat;
import uk.co.quarator.smpan.stats.ui.PlayPressedStat;
import uk.co.quarator.smpan.stats.ui.SeekStat;
import uk.co.quarator.smpan.stats.ui.SubtitleOffStatSender;
import uk.co.quarator.smpan.stats.ui.SubtitleOnStatSender;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.stats.ui.VolumeInvokeStatSender;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public final class StatisticsSender {

    /**
     * A single shared map with one entry that names the media player as smp-an. The double-brace
     * form builds it as an anonymous HashMap subclass.
     */
    public static final Map<String, String> CUSTOM_PARAMS = new HashMap<String, String>() {{
        put("mediaplayer_name", "smp-an");
    }};
    /**
     * Kept so update() can subscribe and unsubscribe its one-shot consumer on the same bus the
     * trackers were given.
     */
    private final EventBus eventBus;
    /**
     * trackPaused and the periodic updater are passed on to other trackers during construction.
     * The remaining tracker fields are only written, and they keep a reference to each object
     * built for the bus for the sender's lifetime.
     */
    private EventBus.Consumer<Object> playPressedUIStatsConsumer;
    private EventBus.Consumer<Object> pausedPressedUIStatsConsumer;
    private EventBus.Consumer<InitialLoadError> initialLoadErrorEventUIStatsConsumer;
    private EventBus.Consumer<SampleLoadErrorEvent> sampleLoadErrorEventUIStatsConsumer;
    private EventBus.Consumer<MediaResolverErrorEvent> mediaSelectorErrorEventUIStatsConsumer;
    private EventBus.Consumer<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;
    private TrackEnd trackEnd;
    private TrackError trackError;
    private TrackPaused trackPaused;
    private TrackScrub trackScrub;
    private TrackBuffering trackBuffering;
    private TrackResumed trackResumed;
    private NewSessionStarted playInvokedConsumer;
    private ProgressUpdate progressUpdateConsumer;
    private StatisticsSenderPeriodicUpdater statisticsSenderPeriodicUpdater;
    private StopSendingUpdates stopSendingUpdates;
    private TrackPlaybackCommenced trackPlaybackCommenced;
    private StartPeriodicUpdatorWhenPlaybackCommenced startPeriodicUpdatorWhenPlaybackCommenced;

    // Until a real provider is supplied, every call goes to the interface's default implementations
    private AVStatsProviderHolder avStatisticsProviderHolder = new AVStatsProviderHolder(new AVStatisticsProvider() {
        // Each method passes this anonymous instance to the matching static default, so the
        // defaults receive the provider they act for.
        public void trackScrub(MediaPosition startPosition, MediaPosition endPosition, Map<String, String> mediaMetadata) {AVStatisticsProviderDefaults.trackScrub(this, startPosition, endPosition, mediaMetadata);}

        public void trackError(MediaProgress progress) {
            AVStatisticsProviderDefaults.trackError(this, progress);
        }

        @Override
        public void updateProgress(MediaProgress progress) {
            AVStatisticsProviderDefaults.updateProgress(this, progress);
        }

        public void trackBuffering(MediaProgress progress) {
            AVStatisticsProviderDefaults.trackBuffering(this, progress);
        }

        public void trackEnd(MediaProgress progress, Map<String, String> mediaMetadata) {
            AVStatisticsProviderDefaults.trackEnd(this, progress, mediaMetadata);
        }

        @Override
        public void trackResumed(MediaProgress progress) {
            AVStatisticsProviderDefaults.trackResumed(this, progress);
        }

        public void trackPaused(MediaProgress progress) {
            AVStatisticsProviderDefaults.trackPaused(this, progress);
        }

        public void newSessionStarted(String clipUrl, String modelVersion, MediaContentIdentifier mediaIdentifierType, MediaContentEpisodePid pid, MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
            AVStatisticsProviderDefaults.newSessionStarted(this, clipUrl, modelVersion, mediaIdentifierType, pid, mediaAvType, mediaType, appGeneratedAVStatsLabels);
        }

        public void trackPlayInitiated(MediaProgress mediaProgress) {
            AVStatisticsProviderDefaults.trackPlayInitiated(this, mediaProgress);
        }
    });

    /**
     * Holds the most recent one-shot consumer from update(). A later call overwrites this field,
     * but the earlier consumer stays subscribed until a StatePreparing event arrives.
     */
    private EventBus.Consumer<Object> registerNewAvStatsProvider;
    private SubtitleOnStatSender subtitleOnStatSender;
    private SubtitleOffStatSender subtitleOffStatSender;
    private TrackStoppedOrLoadingSomethingElse trackStopOrLoadingSomethingElse;
    private MediaPlayCTAStat playerLoaded;
    private VolumeInvokeStatSender volumeInvokeStatSender;
    private SeekStat seekStat;

    /**
     * The holder's field initializer has already run when this body starts, so every AV tracker
     * built in registerAVStats receives the same non-null holder.
     */
    public StatisticsSender(UserInteractionStatisticsProvider userInteractionStatisticsProvider, Interval interval, PeriodicExecutor mainThreadPeriodExecutor, EventBus eventBus) {
        this.eventBus = eventBus;
        // UI stats are registered before AV stats. Each group needs only the bus and its own
        // provider, so neither group depends on the other.
        registerUIStats(userInteractionStatisticsProvider, eventBus);
        registerAVStats(interval, mainThreadPeriodExecutor, eventBus);
    }

    private void registerAVStats(Interval interval, PeriodicExecutor mainThreadPeriodExecutor, EventBus eventBus) {
        // Every AV tracker takes the holder rather than a concrete provider, so swapping the
        // provider inside the holder redirects all of them without rebuilding.
        trackEnd = new TrackEnd(avStatisticsProviderHolder, eventBus);
        trackError = new TrackError(avStatisticsProviderHolder, eventBus);
        trackPaused = new TrackPaused(avStatisticsProviderHolder, eventBus);
        trackScrub = new TrackScrub(avStatisticsProviderHolder, eventBus);
        trackBuffering = new TrackBuffering(avStatisticsProviderHolder, eventBus);
        trackResumed = new TrackResumed(avStatisticsProviderHolder, eventBus);
        trackPlaybackCommenced = new TrackPlaybackCommenced(avStatisticsProviderHolder, eventBus);
        trackStopOrLoadingSomethingElse = new TrackStoppedOrLoadingSomethingElse(avStatisticsProviderHolder, eventBus);
        // This is the only AV tracker that takes the interval and executor. It must exist before
        // the next two trackers, which both receive this same instance.
        statisticsSenderPeriodicUpdater = new StatisticsSenderPeriodicUpdater(avStatisticsProviderHolder, interval, mainThreadPeriodExecutor, eventBus);
        stopSendingUpdates = new StopSendingUpdates(statisticsSenderPeriodicUpdater, eventBus);
        startPeriodicUpdatorWhenPlaybackCommenced = new StartPeriodicUpdatorWhenPlaybackCommenced(statisticsSenderPeriodicUpdater, eventBus);
        playInvokedConsumer = new NewSessionStarted(avStatisticsProviderHolder, eventBus);
        // Given the TrackPaused tracker instead of the holder, so trackPaused must be created
        // earlier in this method, as it is above.
        progressUpdateConsumer = new ProgressUpdate(trackPaused, eventBus);
    }

    private void registerUIStats(UserInteractionStatisticsProvider userInteractionStatisticsProvider, EventBus eventBus) {
        // Every UI tracker shares the one user-interaction provider passed to the constructor.
        // Unlike the AV side, that provider is not wrapped, so it cannot be replaced after
        // construction.
        playPressedUIStatsConsumer = new PlayPressedStat(userInteractionStatisticsProvider, eventBus);
        pausedPressedUIStatsConsumer = new PausePressedStat(userInteractionStatisticsProvider, eventBus);
        initialLoadErrorEventUIStatsConsumer = new IntialLoadErrorStat(userInteractionStatisticsProvider, eventBus);
        mediaSelectorErrorEventUIStatsConsumer = new MediaSelectorErrorStat(userInteractionStatisticsProvider, eventBus);
        availableCDNsExhaustedEventConsumer = new AvailableCDNsExhaustedStat(userInteractionStatisticsProvider, eventBus);
        subtitleOnStatSender = new SubtitleOnStatSender(userInteractionStatisticsProvider, eventBus);
        subtitleOffStatSender = new SubtitleOffStatSender(userInteractionStatisticsProvider, eventBus);
        playerLoaded = new MediaPlayCTAStat(userInteractionStatisticsProvider, eventBus);
        seekStat = new SeekStat(userInteractionStatisticsProvider, eventBus);
        volumeInvokeStatSender = new VolumeInvokeStatSender(userInteractionStatisticsProvider, eventBus);
    }

    // The new provider takes over at the next preparing state, then the one-shot consumer unsubscribes itself
    public void update(final AVStatisticsProvider avStatisticsProvider) {
            // Each call creates a fresh consumer that captures the given provider. If update() is
            // called twice before StatePreparing, both consumers fire on that event and the holder
            // keeps whichever provider is applied last.
            registerNewAvStatsProvider = new EventBus.Consumer<Object>() {
                @Override
                public void invoke(Object event) {
                    // The previous provider is simply dropped, and nothing here notifies or closes
                    // it.
                    avStatisticsProviderHolder.update(avStatisticsProvider);
                    // Here "this" is the anonymous consumer, not the sender, so this call removes
                    // exactly this instance and later StatePreparing events leave the provider
                    // alone.
                    eventBus.unsubscribe(StatePreparing.class, this);
                }
            };
            eventBus.subscribe(StatePreparing.class, registerNewAvStatsProvider);
    }

    /**
     * A delegating wrapper that every AV tracker holds. Each interface method forwards unchanged
     * to the currently wrapped provider, so trackers never see a provider change. As an inner
     * class, it also keeps a reference to the enclosing sender.
     */
    private class AVStatsProviderHolder implements AVStatisticsProvider {
        /**
         * Non-final because update() replaces it. It starts as the defaults-backed anonymous
         * provider.
         */
        private AVStatisticsProvider avStatisticsProvider;

        AVStatsProviderHolder(AVStatisticsProvider avStatisticsProvider) {
            this.avStatisticsProvider = avStatisticsProvider;
        }

        @Override
        public void trackScrub(MediaPosition startPosition, MediaPosition endPosition, Map<String, String> mediaMetadata) {
            // Forwards the arguments untouched, and the forwarding methods below follow the same
            // pattern.
            avStatisticsProvider.trackScrub(startPosition, endPosition, mediaMetadata);
        }

        @Override
        public void trackError(MediaProgress progress) {
            avStatisticsProvider.trackError(progress);
        }

        @Override
        public void updateProgress(MediaProgress progress) {
            avStatisticsProvider.updateProgress(progress);
        }

        @Override
        public void trackBuffering(MediaProgress progress) {
            avStatisticsProvider.trackBuffering(progress);
        }

        @Override
        public void trackEnd(MediaProgress progress, Map<String, String> mediaMetadata) {
            avStatisticsProvider.trackEnd(progress, mediaMetadata);
        }

        @Override
        public void trackResumed(MediaProgress progress) {
            avStatisticsProvider.trackResumed(progress);
        }

        @Override
        public void trackPaused(MediaProgress progress) {
            avStatisticsProvider.trackPaused(progress);
        }

        @Override
        public void newSessionStarted(String clipUrl, String modelVersion, MediaContentIdentifier mediaIdentifierType, MediaContentEpisodePid pid, MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType, AppGeneratedAVStatsLabels appGeneratedAVStatsLabels) {
            // Passes all seven session arguments through in the order they arrive.
            avStatisticsProvider.newSessionStarted(clipUrl, modelVersion, mediaIdentifierType, pid, mediaAvType, mediaType, appGeneratedAVStatsLabels);
        }

        @Override
        public void trackPlayInitiated(MediaProgress mediaProgress) {
            avStatisticsProvider.trackPlayInitiated(mediaProgress);
        }

        void update(AVStatisticsProvider avStatisticsProvider){
            // Called only from the one-shot StatePreparing consumer in update(), which is what
            // delays the swap.
            this.avStatisticsProvider = avStatisticsProvider;
        }
    }
}
