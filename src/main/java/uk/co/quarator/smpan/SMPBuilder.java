/*
 * Assembles the player in one build() call. It creates the shared main-looper executors, logger,
 * clock and configuration, fills the track renderer directory and builds the decoder factory, then
 * passes all of it, with the navigation, monitoring and UI factories, into one SMPFacade. The
 * navigation controller is made before the facade and is given it afterwards, and the audio focus
 * controller is made last because it needs the facade. Each build() call creates new instances of
 * these; only the constructor values and the artwork fetcher carry over between calls.
 */
package uk.co.quarator.smpan;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.useragent.UserAgent;

import sh.EventBus;

import uk.co.quarator.smpan.accessibility.AndroidAccessibility;
import uk.co.quarator.smpan.audio.AudioDuckingConfiguration;
import uk.co.quarator.smpan.audio.focus.AndroidAudioFocus;
import uk.co.quarator.smpan.audio.focus.AudioFocusController;
import uk.co.quarator.smpan.avmonitoring.PeriodicExecutorCommonAvReportingBeater;
import uk.co.quarator.smpan.avmonitoring.SessionIdentifierProvider;
import uk.co.quarator.smpan.avmonitoring.rdot.JavaClientSender;
import uk.co.quarator.smpan.avmonitoring.rdot.RDotCommonAVReporting;
import uk.co.quarator.smpan.decoderLogging.MyDecoderLoggerAdapter;
import uk.co.quarator.smpan.logging.AndroidLogger;
import uk.co.quarator.smpan.logging.Logger;
import uk.co.quarator.smpan.media.resolution.PlayableContentManager;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.monitoring.sumologic.BackgroundExecutorNetworkClient;
import uk.co.quarator.smpan.monitoring.sumologic.SumoLogicMonitoringClient;
import uk.co.quarator.smpan.playback.exo.ExoDecoderFactory;
import uk.co.quarator.smpan.playback.exo.TrackRendererBuilderDirectory;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.preferences.SharedPreferencesSubtitlesSettingsRepository;
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider;
import uk.co.quarator.smpan.timing.HandlerDelayedExecutor;
import uk.co.quarator.smpan.timing.HandlerPeriodicExecutor;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.config.CommonUiConfigOptions;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.EmbeddedToFullScreenMode;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenOnlyMode;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenPlayoutActivityStarter;
import uk.co.quarator.smpan.ui.medialayer.AndroidMediaRenderingSurfaceFactory;
import uk.co.quarator.smpan.ui.placeholder.ASyncTaskArtworkFetcher;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidPlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.VideoPresenterFactory;

/**
 * Builds the player: the one place where SMPFacade and everything it runs on are put together,
 * all on the main looper.
 */
public final class SMPBuilder {
    /** How often playback progress is announced. */
    private static final int PROGRESS_INTERVAL_MS = 500;
    /** How often AV statistics are updated while playing. */
    private static final int STATS_INTERVAL_MS = 10000;
    /** How far before the live window a position may be before it is moved to the live edge. */
    private static final int LIVE_SNAP_TOLERANCE_MS = 1000;
    /** Paused or prepared playback is stopped after two of these. */
    private static final int IDLE_TIMEOUT_MS = 15 * 60 * 1000;
    /** How often monitoring gauges are sent again. */
    private static final int MONITORING_HEARTBEAT_MS = 60000;
    /**
     * Both chrome timeouts are 3000 ms and go to VideoPresenterFactory, the full-screen one first.
     */
    private static final int FULL_SCREEN_CHROME_TIMEOUT_MS = 3000;
    private static final int EMBEDDED_CHROME_TIMEOUT_MS = 3000;
    /** The volume while another app briefly takes the audio, and after it gives it back. */
    private static final float DUCKING_VOLUME = 0.2f;
    private static final float UNDUCKED_VOLUME = 1f;

    private final Context context;
    private final UserAgent userAgent;
    private final UserInteractionStatisticsProvider userInteractionStatisticsProvider;
    /**
     * Kept between builds, so every player built afterwards gets this same fetcher instance.
     */
    private ArtworkFetcher artworkFetcher = new ASyncTaskArtworkFetcher();

    private SMPBuilder(Context context, UserAgent userAgent, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        // Only the application context is kept, so the builder and the player do not hold on to a
        // passed-in activity.
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
        this.userInteractionStatisticsProvider = userInteractionStatisticsProvider;
    }

    /**
     * The only way to get a builder, since the constructor is private.
     */
    public static SMPBuilder create(Context context, UserAgent userAgent, UserInteractionStatisticsProvider userInteractionStatisticsProvider) {
        return new SMPBuilder(context, userAgent, userInteractionStatisticsProvider);
    }

    /** The fetcher of holding images; a plain HTTP one unless this is called. */
    public SMPBuilder with(ArtworkFetcher artworkFetcher) {
        this.artworkFetcher = artworkFetcher;
        return this;
    }

    public SMP build() {
        Looper mainLooper = Looper.getMainLooper();
        final Handler mainHandler = new Handler(mainLooper);
        // Runs each command by posting it to the main handler, so it runs later on the main
        // thread, even when execute is called from that thread.
        Executor mainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
        // Built on the main looper and shared by the facade, the monitoring client and the AV
        // reporting beater.
        PeriodicExecutor periodicExecutor = new HandlerPeriodicExecutor(mainLooper);
        Logger logger = new AndroidLogger();
        // Wall-clock time in milliseconds, shared by the decoder factory and the facade.
        Clock clock = new Clock() {
            @Override
            public TimeStamp time() {
                return TimeStamp.fromMilliseconds(System.currentTimeMillis());
            }
        };
        // Live rewind is off for every player this builder makes; the same instance goes to the
        // decoder factory and the facade.
        Configuration configuration = new Configuration() {
            @Override
            public boolean isLiveRewindEnabled() {
                return false;
            }
        };

        TrackRendererBuilderDirectory trackRendererBuilderDirectory = new TrackRendererBuilderDirectory();
        // The directory is filled with renderer builders for this context and user agent before
        // the decoder factory is given it.
        PlayableContentManager.createTrackRendererBuilders(trackRendererBuilderDirectory, context, userAgent);
        ExoDecoderFactory decoderFactory = new ExoDecoderFactory(new DefaultExoPlayerFactory(), trackRendererBuilderDirectory, clock, configuration);
        // The same surface manager is passed to the facade twice, in two argument positions, so
        // both roles work on one object.
        PlayerSurfaceManager playerSurfaceManager = new PlayerSurfaceManager();

        // This full-screen-only starter is shared by the navigation controller and the facade.
        FullScreenPlayoutActivityStarter fullScreenOnlyAction = new FullScreenPlayoutActivityStarter(context, new FullScreenOnlyMode.Factory());
        // Gets an embedded-to-full-screen starter and the shared full-screen-only one; it has no
        // player yet and is given one once the facade exists.
        AndroidUINavigationController navigationController = new AndroidUINavigationController(
                new FullScreenPlayoutActivityStarter(context, new EmbeddedToFullScreenMode.Factory()), fullScreenOnlyAction);

        // Arguments are positional, so their order must match the facade constructor. The
        // intervals work out as 500 ms progress, 10000 ms stats, 60000 ms monitoring heartbeat,
        // 1000 ms live snap tolerance and 15 × 60 × 1000 = 900000 ms idle timeout. Each
        // UiConfigOptions argument is its own instance, and the volume control scene is an empty
        // anonymous implementation.
        SMPFacade smp = new SMPFacade(
                decoderFactory,
                logger,
                userInteractionStatisticsProvider,
                periodicExecutor,
                Interval.fromMillis(PROGRESS_INTERVAL_MS),
                Interval.fromMillis(STATS_INTERVAL_MS),
                playerSurfaceManager,
                new SumoLogicMonitoringClient(new BackgroundExecutorNetworkClient(), periodicExecutor, Interval.fromMillis(MONITORING_HEARTBEAT_MS), userAgent),
                clock,
                new SharedPreferencesSubtitlesSettingsRepository(context),
                artworkFetcher,
                navigationController,
                new EventBus(),
                fullScreenOnlyAction,
                mainThreadExecutor,
                new UiConfigOptions(),
                new UiConfigOptions(),
                Interval.fromMillis(LIVE_SNAP_TOLERANCE_MS),
                playerSurfaceManager,
                configuration,
                Interval.fromMillis(IDLE_TIMEOUT_MS),
                new RDotCommonAVReporting(new JavaClientSender(logger, userAgent), new RandomSessionIdentifierProvider()),
                new PeriodicExecutorCommonAvReportingBeater(periodicExecutor),
                new VolumeControlScene() {
                },
                new AndroidAccessibility(context),
                new AndroidPlayoutWindow.ViewFactory(),
                new VideoPresenterFactory(new HandlerDelayedExecutor(mainLooper), TimeZone.getDefault(),
                        FULL_SCREEN_CHROME_TIMEOUT_MS, EMBEDDED_CHROME_TIMEOUT_MS),
                new AndroidMediaRenderingSurfaceFactory(),
                new MyDecoderLoggerAdapter(logger));
        // The controller and the facade each need the other, so this must come after the facade is
        // built.
        navigationController.setSmp(smp);
        // Made once the facade exists, with the system audio manager and volumes of 0.2 ducked and
        // 1 restored; this method keeps no reference to it.
        new AudioFocusController(new AndroidAudioFocus((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)),
                smp, new AudioDuckingConfiguration(DUCKING_VOLUME, UNDUCKED_VOLUME));
        return smp;
    }

    /** The player's UI options: the common defaults. */
    private static final class UiConfigOptions extends CommonUiConfigOptions {
    }

    /** A new random identifier for each playback session. */
    private static final class RandomSessionIdentifierProvider implements SessionIdentifierProvider {
        /**
         * An identifier exists from creation, before any session has started.
         */
        private String identifier = UUID.randomUUID().toString();

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public void newSessionStarted() {
            // Each new session gets a fresh random identifier; getIdentifier returns that same one
            // until the next session starts.
            identifier = UUID.randomUUID().toString();
        }
    }
}
