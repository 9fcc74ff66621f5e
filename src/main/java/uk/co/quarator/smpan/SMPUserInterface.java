/*
 * The player's view-building side: it makes media layers and playout windows, exposes the
 * full-screen navigation controller, and takes plugin factories for playout windows.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

/**
 * The player's user-interface side: playout windows, media layers and plugins.
 */
public interface SMPUserInterface {
    MediaLayer createMediaLayer();

    /**
     * Overload of the next method that takes no presentation.
     */
    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest);

    EmbeddedPlayoutWindow embeddedPlayoutWindow(PlayRequest playRequest, EmbeddedWindowPresentation presentation);

    AndroidUINavigationController fullScreenNavigationController();

    PlayoutWindow playoutWindow();

    void registerPlugin(PlayoutWindow.PluginFactory pluginFactory);
}
