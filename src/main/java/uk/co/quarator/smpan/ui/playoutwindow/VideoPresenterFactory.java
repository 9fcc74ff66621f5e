/*
 * Builds the full set of presenters for a video playout window, wiring each to the player command
 * and observation handles and to the window's scenes. The chrome presenter is built before the
 * error and accessibility presenters and the plugins, since they take it as an argument. Each
 * presenter is added to a list, registered with the window for attachment events, and the list is
 * returned.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.timing.DelayedExecutor;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.PluginRegistry;
import uk.co.quarator.smpan.ui.accessibility.Accessibility;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityPresenter;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesPresenter;
import uk.co.quarator.smpan.ui.systemui.HideChromeIntervalFactory;
import uk.co.quarator.smpan.ui.systemui.SMPChromePresenter;
import uk.co.quarator.smpan.ui.topbar.TopBarPresenter;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsPresenter;

public class VideoPresenterFactory implements PlayoutWindowComposer.PresenterFactory<LegacyPlayoutWindowInterface> {

    private final DelayedExecutor delayedExecutor;
    private final TimeZone timeZone;
    /**
     * Chrome hide timeouts for full screen and embedded modes; the interval factory picks one of
     * them.
     */
    private final int full_screen_chrome_timeout;
    private final int embedded_chrome_timeout;

    /**
     * Keeps the shared executor, time zone and timeouts for use in each createPresenters call.
     */
    public VideoPresenterFactory(DelayedExecutor delayedExecutor, TimeZone timeZone, int full_screen_chrome_timeout, int embedded_chrome_timeout) {
        this.delayedExecutor = delayedExecutor;
        this.timeZone = timeZone;
        this.full_screen_chrome_timeout = full_screen_chrome_timeout;
        this.embedded_chrome_timeout = embedded_chrome_timeout;
    }

    @Override
    public Collection<AttachmentDetachmentListener> createPresenters(LegacyPlayoutWindowInterface playoutWindow,
                                                                     SMPCommandable smpCommandable,
                                                                     SMPObservable smpObservable, CanManageAudioVolume canManageAudioVolume,
                                                                     CanManageSurfaces canManageSurfaces, PluginRegistry pluginRegistry,
                                                                     AndroidUINavigationController controller,
                                                                     ArtworkFetcher artworkFetcher,
                                                                     UiConfigOptionsFactory uiConfigFactory,
                                                                     VolumeControlScene volumeControlScene,
                                                                     Accessibility accessibility,
                                                                     MediaLayer mediaLayer) {

        // Collects every presenter, in the order they are registered below.
        Collection<AttachmentDetachmentListener> presenters = new ArrayList<AttachmentDetachmentListener>();

        TransportControlsPresenter transportControlsPresenter = new TransportControlsPresenter(
                playoutWindow.transportControlsScene(),
                smpCommandable,
                smpObservable,
                volumeControlScene,
                canManageAudioVolume, controller,
                uiConfigFactory,
                timeZone);

        TopBarPresenter topBarPresenter = new TopBarPresenter(smpObservable, playoutWindow.topbarScene(), uiConfigFactory);
        SubtitlesPresenter subtitlePresenter = new SubtitlesPresenter(smpCommandable, smpObservable, playoutWindow.subtitlesControlScene());

        // Hooks the window's surface, loading, aspect and subtitle display to player events.
        PlayoutWindowPresenter playoutWindowPresenter = new PlayoutWindowPresenter(playoutWindow, smpCommandable, smpObservable, canManageSurfaces);

        // The window is passed twice, under two of the constructor's roles, along with the
        // executor used for delayed chrome hiding.
        SMPChromePresenter smpChromePresenter = new SMPChromePresenter(
                playoutWindow.smpChromeScene(),
                playoutWindow,
                playoutWindow,
                playoutWindow.subtitleSpacerScene(),
                delayedExecutor,
                new HideChromeIntervalFactory(controller, full_screen_chrome_timeout, embedded_chrome_timeout).getInterval(),
                controller
        );

        // Receives the chrome presenter so an error can hide the chrome, and the window as the
        // scene whose interaction it locks.
        ErrorMessagePresenter errorMessagePresenter = new ErrorMessagePresenter(
                smpCommandable,
                smpObservable,
                playoutWindow.errorMessageScene(),
                artworkFetcher, smpChromePresenter,
                playoutWindow,
                playoutWindow.holdingImageScene());

        // Also shares the chrome presenter and the transport controls scene.
        AccessibilityPresenter accessibilityPresenter = new AccessibilityPresenter(
                smpCommandable,
                smpObservable,
                accessibility,
                smpChromePresenter,
                playoutWindow,
                playoutWindow.transportControlsScene());

        // Given the observable and the window; it is registered like the others.
        DisplaySleepManager displaySleepManager = new DisplaySleepManager(smpObservable, playoutWindow);

        // Shares the holding image scene with the error presenter, so both can act on the same
        // image.
        AudioImagePresenter audioImagePresenter = new AudioImagePresenter(smpObservable, playoutWindow.holdingImageScene());

        // The registry initialises all plugins and returns one listener standing for them,
        // registered like any other presenter.
        AttachmentDetachmentListener pluginsPresenter = pluginRegistry.initialiseAll(playoutWindow, playoutWindow, smpChromePresenter, playoutWindow);

        presenters.add(audioImagePresenter);
        presenters.add(topBarPresenter);
        presenters.add(transportControlsPresenter);
        presenters.add(subtitlePresenter);
        presenters.add(playoutWindowPresenter);
        presenters.add(smpChromePresenter);
        presenters.add(accessibilityPresenter);
        presenters.add(pluginsPresenter);
        presenters.add(displaySleepManager);
        presenters.add(errorMessagePresenter);

        // Each presenter is handed to the window in list order to receive attach and detach
        // events.
        for (AttachmentDetachmentListener presenter : presenters){
            playoutWindow.addWindowAttachmentStateListeners(presenter);
        }

        // The caller gets the same list that was registered, so it holds the created presenters.
        return presenters;
    }

}
