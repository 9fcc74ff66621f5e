/*
 * Wires the player's collaborators together once, in the constructor, and then routes each public
 * API call to one of them. Most collaborators built there get the same EventBus, so they can
 * exchange events through it, while the facade keeps them as fields and forwards calls. Listener
 * registration goes to SMPListenerAdapter, except subtitle-status listeners, which go to
 * SubtitleDelegate. Transport calls go to PlayerController, and load requests go through the
 * statistics sender and then PlaybackSelectionDelegate. Each UI factory method builds a new
 * composer around this facade, with observable callbacks wrapped to run on the shared executor.
 */
package uk.co.quarator.smpan;

import java.util.concurrent.Executor;

import sh.EventBus;

import uk.co.quarator.smpan.avmonitoring.CommonAvReporting;
import uk.co.quarator.smpan.avmonitoring.CommonAvReportingBeater;
import uk.co.quarator.smpan.avmonitoring.TelemetryManager;
import uk.co.quarator.smpan.decoderLogging.DecoderLoggerAdapter;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.logging.DeveloperLog;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadataUpdate;
import uk.co.quarator.smpan.media.resolution.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.monitoring.MonitoringSpike;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.PlayerController;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.preferences.SubtitlesSettingsRepository;
import uk.co.quarator.smpan.stats.StatisticsSender;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.subtitles.SubtitleDelegate;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlDelegate;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.config.NavigationControlledUiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenOnlyAction;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurfaceFactory;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowComposer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowComposer;

/**
 * Implements the main process flow of SMP in response to public API calls.
 */
public final class SMPFacade implements SMP, CanManageAudioVolume {
    /**
     * The shared bus handed to most collaborators built in the constructor; the facade also posts
     * PlayIntent on it directly when a request asks for autoplay.
     */
    private final EventBus eventBus;
    private final PlayoutWindowComposer.PresenterFactory presenterFactory;
    private final PlayoutWindowComposer.ViewFactory viewFactory;
    private final PlaybackSelectionDelegate playbackSelectionDelegate;
    private final PluginRegistry pluginRegistry;
    private final SMPListenerAdapter smpListenerAdapter;
    /**
     * Not final, but assigned only in the constructor, and that same instance is given to
     * smpListenerAdapter.
     */
    private FatalErrorListenerAdapter fatalErrorListenerAdapter;
    private final MonitoringSpike monitoring;
    private final SubtitleDelegate subtitleDelegate;
    private final ArtworkFetcher artworkFetcher;
    private final CanManageSurfaces canManageSurfaces;
    private final VolumeControlScene volumeControlScene;
    private final Accessibility accessibility;
    private final DecoderLoggerAdapter decoderLoggerAdapter;
    /**
     * The embedded and full-screen options are not used directly; each playoutWindow call combines
     * them with the navigation controller in a NavigationControlledUiConfigOptionsFactory.
     */
    private final UiConfigOptions embeddedUiConfigOptions;
    private final UiConfigOptions fullScreenUiConfigOptions;

    private final TelemetryManager telemetryManager;
    private final VolumeControlDelegate volumeControlDelegate;

    private DecoderFactory decoderFactory;
    private PlayerController playerController;
    private DeveloperLog developerLog;
    private SubtitlesSettingsRepository subtitlesSettingsRepository;
    private EventBus.Consumer<PlaybackCommencedEvent> subtitlesOnOffConsumer;
    private StatisticsSender statisticsSender;
    private AndroidUINavigationController UINavigationController;
    /**
     * The executor that observable callbacks are published on; each window gets its own
     * SMPObservableOnExecutor over it, and PluginRegistry receives it too.
     */
    private Executor executor;
    private FullScreenOnlyAction fullScreenOnlyAction;
    private MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory;

    /**
     * Package-private, so instances are built from within this package; every collaborator not
     * passed in is created here from these arguments.
     */
    SMPFacade(final DecoderFactory decoderFactory,
              final Logger logger,
              final UserInteractionStatisticsProvider statsProvider,
              final PeriodicExecutor periodicExecutor,
              final Interval playerInterval,
              final Interval statsInterval,
              final CanManageSurfaces canManageSurfaces,
              final MonitoringClient httpMonitorClient,
              final Clock clock,
              final SubtitlesSettingsRepository subtitlesSettingsRepository,
              final ArtworkFetcher artworkFetcher,
              final AndroidUINavigationController UINavigationController,
              final EventBus eventBus,
              final FullScreenOnlyAction fullScreenOnlyAction,
              final Executor executorToPublishObservablesOn,
              final UiConfigOptions embeddedUiConfigOptions,
              final UiConfigOptions fullScreenUiConfigOptions,
              final Interval playbackProgressInterval,
              final CanManagePlayer mediaTimeChangedCallback,
              final Configuration configuration,
              final Interval playerStateMonitorInterval,
              final CommonAvReporting commonAvReporting,
              final CommonAvReportingBeater beater,
              final VolumeControlScene volumeControlScene,
              final Accessibility accessibility,
              final PlayoutWindowComposer.ViewFactory viewFactory,
              final PlayoutWindowComposer.PresenterFactory presenterFactory,
              final MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory,
              final DecoderLoggerAdapter decoderLoggerAdapter) {
        this.decoderFactory = decoderFactory;
        this.canManageSurfaces = canManageSurfaces;
        this.subtitlesSettingsRepository = subtitlesSettingsRepository;
        this.artworkFetcher = artworkFetcher;
        this.UINavigationController = UINavigationController;
        this.eventBus = eventBus;
        this.fullScreenOnlyAction = fullScreenOnlyAction;
        this.executor = executorToPublishObservablesOn;

        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.volumeControlScene = volumeControlScene;
        this.accessibility = accessibility;
        this.viewFactory = viewFactory;
        this.presenterFactory = presenterFactory;

        this.mediaLayerMediaRenderingSurfaceFactory = mediaLayerMediaRenderingSurfaceFactory;

        this.decoderLoggerAdapter = decoderLoggerAdapter;
        // PlayerController must be assigned before PlaybackSelectionDelegate is built two lines
        // down, because that delegate takes playerController as an argument.
        this.playerController = new PlayerController(decoderFactory, periodicExecutor, playerInterval, eventBus, playbackProgressInterval, mediaTimeChangedCallback, configuration, playerStateMonitorInterval, decoderLoggerAdapter);
        this.statisticsSender = new StatisticsSender(statsProvider, statsInterval, periodicExecutor, eventBus);
        this.playbackSelectionDelegate = new PlaybackSelectionDelegate(eventBus, UINavigationController, playerController, configuration);
        this.developerLog = new DeveloperLog(logger, eventBus);
        // The fatal-error adapter has to exist before SMPListenerAdapter, which is built with it
        // on the next line.
        this.fatalErrorListenerAdapter = new FatalErrorListenerAdapter(eventBus);
        this.smpListenerAdapter = new SMPListenerAdapter(eventBus, fatalErrorListenerAdapter);
        this.monitoring = new MonitoringSpike(httpMonitorClient, clock, eventBus);

        // PluginRegistry gets this facade before subtitleDelegate, volumeControlDelegate and
        // telemetryManager are assigned; TelemetryManager is built last, so every field is set by
        // the time it receives the facade.
        this.pluginRegistry = new PluginRegistry(this, executorToPublishObservablesOn);
        this.subtitleDelegate = new SubtitleDelegate(subtitlesSettingsRepository, eventBus);
        this.volumeControlDelegate = new VolumeControlDelegate(eventBus);
        this.telemetryManager = new TelemetryManager(this, commonAvReporting, eventBus, beater);
    }

    /**
     * Each listener registration forwards unchanged to smpListenerAdapter, though some adapter
     * method names differ: Paused maps to addPauseStateChangeListener, Playing to
     * addPlayStateChangeListener and Stopping to addStoppedListener.
     */
    @Override
    public final void addEndedListener(final SMPObservable.PlayerState.Ended listener) {
        smpListenerAdapter.addEndedListener(listener);
    }

    @Override
    public void addErrorStateListener(final SMPObservable.PlayerState.Error listener) {
        smpListenerAdapter.addErrorStateListener(listener);
    }

    @Override
    public final void addLoadingListener(final SMPObservable.PlayerState.Loading listener) {
        smpListenerAdapter.addLoadingListener(listener);
    }

    @Override
    public void addMediaEncodingListener(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        smpListenerAdapter.addMediaEncodingListener(mediaEncodingListener);
    }

    @Override
    public final void addMetadataListener(final SMPObservable.MetadataListener listener) {
        smpListenerAdapter.addMetadataListener(listener);
    }

    @Override
    public final void addPausedListener(final SMPObservable.PlayerState.Paused listener) {
        smpListenerAdapter.addPauseStateChangeListener(listener);
    }

    @Override
    public final void addPlayingListener(final SMPObservable.PlayerState.Playing listener) {
        smpListenerAdapter.addPlayStateChangeListener(listener);
    }

    @Override
    public final void addProgressListener(final SMPObservable.ProgressListener listener) {
        smpListenerAdapter.addProgressListener(listener);
    }

    @Override
    public final void addStoppingListener(final SMPObservable.PlayerState.Stopped listener) {
        smpListenerAdapter.addStoppedListener(listener);
    }

    /**
     * Subtitle-status listeners are held by SubtitleDelegate, not smpListenerAdapter, so
     * removeSubtitleStatusListener must go to the same delegate.
     */
    @Override
    public void addSubtitlesStatusListener(SMPObservable.SubtitlesStatusListener listener) {
        subtitleDelegate.addSubtitlesStatusListener(listener);
    }

    @Override
    public void addUnpreparedListener(final SMPObservable.PlayerState.Unprepared listener) {
        smpListenerAdapter.addUnpreparedListener(listener);
    }


    /**
     * Returns a new PlayerMediaLayer on every call; playoutWindow calls this, so each window gets
     * its own layer over the shared surface factory and surface manager.
     */
    @Override
    public MediaLayer createMediaLayer() {
        return new PlayerMediaLayer(this, mediaLayerMediaRenderingSurfaceFactory, canManageSurfaces);
    }

    /**
     * Falls back to the EMBEDDED presentation and delegates to the two-argument overload.
     */
    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(final PlayRequest playRequest) {
        return embeddedPlayoutWindow(playRequest, EmbeddedWindowPresentation.EMBEDDED);
    }

    @Override
    public EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation presentation) {
        // The facade is passed in three roles: as itself twice, and once wrapped in an
        // SMPObservableOnExecutor so that observable callbacks for this window run on the shared
        // executor.
        return new EmbeddedPlayoutWindowComposer(this, new SMPObservableOnExecutor(this, executor), this, playRequest, artworkFetcher, UINavigationController, presentation);
    }

    @Override
    public AndroidUINavigationController fullScreenNavigationController() {
        return UINavigationController;
    }

    /**
     * Not part of the SMP interface (no override); it exposes the surface manager that
     * createMediaLayer and playoutWindow also hand out.
     */
    public CanManageSurfaces getCanManageSurfaces() {
        return canManageSurfaces;
    }

    /**
     * Before playback selection starts, the statistics sender switches to this request's AV stats
     * provider. PlayIntent is posted only after the request has gone to the selection delegate.
     * For example, a request with autoplay false is loaded but posts no event.
     */
    @Override
    public void load(final PlayRequest playRequest) {
        statisticsSender.update(playRequest.getAVStatsProvider());
        playbackSelectionDelegate.load(playRequest);
        announcePlayIntentIfLoadingForAutoPlay(playRequest);
    }

    /**
     * Same three steps as load, in the same order; only the selection delegate method differs.
     */
    @Override
    public void loadFullScreen(final PlayRequest playRequest) {
        statisticsSender.update(playRequest.getAVStatsProvider());
        playbackSelectionDelegate.loadFullScreen(playRequest);
        announcePlayIntentIfLoadingForAutoPlay(playRequest);
    }

    /**
     * Pause, play, stop and seek all forward straight to the single PlayerController built in the
     * constructor.
     */
    @Override
    public final void pause() {
        playerController.pause();
    }

    @Override
    public final void play() {
        playerController.play();
    }

    /**
     * Builds a new composer on every call, so each window has its own observable wrapper, config
     * options factory and media layer. The plugin registry, navigation controller, artwork fetcher
     * and surface manager are shared by all windows.
     */
    @Override
    public PlayoutWindow playoutWindow() {
        return new PlayoutWindowComposer<>(viewFactory,
                                         this,
                                         new SMPObservableOnExecutor(this, executor),
                                         canManageSurfaces,
                                         pluginRegistry,
                                         this,
                                         presenterFactory,
                                         UINavigationController,
                                         artworkFetcher,
                                         new NavigationControlledUiConfigOptionsFactory(UINavigationController, fullScreenUiConfigOptions, embeddedUiConfigOptions),
                                         volumeControlScene,
                                         accessibility,
                                         createMediaLayer());
    }

    /**
     * Plugins go into the one registry that is passed to every later playoutWindow composer.
     */
    @Override
    public final void registerPlugin(final PlayoutWindow.PluginFactory plugin) {
        pluginRegistry.register(plugin);
    }

    /**
     * Removal mirrors registration: each call goes to the same adapter, using the matching remove
     * method name.
     */
    @Override
    public final void removeEndedListener(final SMPObservable.PlayerState.Ended listener) {
        smpListenerAdapter.removeEndedListener(listener);
    }

    @Override
    public void removeErrorStateListener(SMPObservable.PlayerState.Error listener) {
        smpListenerAdapter.removeErrorStateListener(listener);
    }

    @Override
    public final void removeLoadingListener(final SMPObservable.PlayerState.Loading listener) {
        smpListenerAdapter.removeLoadingListener(listener);
    }

    @Override
    public void removeMediaEncodingListener(SMPObservable.MediaEncodingListener mediaEncodingListener) {
        smpListenerAdapter.removeMediaEncodingListener(mediaEncodingListener);
    }

    @Override
    public final void removeMetadataListener(final SMPObservable.MetadataListener listener) {
        smpListenerAdapter.removeMetadataListener(listener);
    }

    @Override
    public final void removePausedListener(final SMPObservable.PlayerState.Paused listener) {
        smpListenerAdapter.removePausedStateListener(listener);
    }

    @Override
    public final void removePlayingListener(final SMPObservable.PlayerState.Playing listener) {
        smpListenerAdapter.removePlayingStateListener(listener);
    }

    @Override
    public final void removeProgressListener(final SMPObservable.ProgressListener listener) {
        smpListenerAdapter.removeProgressListener(listener);
    }

    @Override
    public final void removeStoppingListener(final SMPObservable.PlayerState.Stopped listener) {
        smpListenerAdapter.removeStoppedListener(listener);
    }

    @Override
    public void removeSubtitleStatusListener(SMPObservable.SubtitlesStatusListener changeListener) {
        subtitleDelegate.removeSubtitlesStatusListener(changeListener);
    }

    @Override
    public void removeUnpreparedListener(SMPObservable.PlayerState.Unprepared listener) {
        smpListenerAdapter.removeUnpreparedListener(listener);
    }

    /**
     * The seek target reaches PlayerController unchanged; no range check is made at this level.
     */
    @Override
    public final void seekTo(MediaPosition seekTarget) {
        playerController.seekTo(seekTarget);
    }

    /**
     * The level is passed to PlayerController as given; this method does not clamp or validate it.
     */
    @Override
    public void setVolume(float volumeLevel) {
        playerController.setVolume(volumeLevel);
    }

    /**
     * Only notifies volumeControlDelegate; it does not change the player's volume level.
     */
    @Override
    public void showVolume() {
        volumeControlDelegate.volumeInvoked();
    }

    @Override
    public final void stop() {
        playerController.stop();
    }

    /**
     * Subtitle switching is handled by SubtitleDelegate, which was built with the settings
     * repository and the shared bus.
     */
    @Override
    public void subtitlesOff() {
        subtitleDelegate.subtitlesOff();
    }

    @Override
    public void subtitlesOn() {
        subtitleDelegate.subtitlesOn();
    }

    /**
     * Metadata updates go to the playback selection delegate, the same component that handles load
     * requests.
     */
    @Override
    public void updateMediaMetadata(MediaMetadataUpdate mediaMetadataUpdate) {
        playbackSelectionDelegate.updateMediaMetadata(mediaMetadataUpdate);
    }

    /**
     * Posts one new PlayIntent per autoplay request; nothing is posted when getAutoplay returns
     * false.
     */
    private void announcePlayIntentIfLoadingForAutoPlay(final PlayRequest playRequest) {
        if (playRequest.getAutoplay()) {
            eventBus.post(new PlayIntent());
        }
    }
}
