/*
 * Takes the UI out of full screen when the observed player reports that playback has ended. One
 * Ended listener is built and registered in the constructor and kept in a field, so attachPlugin
 * and detachPlugin add and remove that same instance. The Factory takes the player interfaces from
 * the PluginInitialisationContext and gets the full-screen navigation controller from the
 * context's user interface.
 */
package uk.co.quarator.smpan.ui;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

public class ExitFullscreenWhenEndedPlugin implements PlayoutWindow.Plugin {

    private SMPObservable smpObservable;
    /**
     * Stored so that detachPlugin removes the same listener object that attachPlugin added.
     */
    private SMPObservable.PlayerState.Ended endedListener;

    public ExitFullscreenWhenEndedPlugin(final SMPCommandable playerController, SMPObservable smpObservable, final AndroidUINavigationController uiNavigationController) {
        this.smpObservable = smpObservable;
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                // Guarded so that an ended event outside full screen leaves the navigation state
                // untouched.
                if (uiNavigationController.isInFullScreen()) {
                    uiNavigationController.exitFullScreen();
                }
            }
        };
        smpObservable.addEndedListener(endedListener);
    }

    @Override
    public void attachPlugin() {
        smpObservable.addEndedListener(endedListener);
    }

    @Override
    public void detachPlugin() {
        smpObservable.removeEndedListener(endedListener);
    }

    public static class Factory implements PlayoutWindow.PluginFactory {
        @Override
        public PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext) {
            return new ExitFullscreenWhenEndedPlugin(pluginInitialisationContext.getSmpCommandable(), pluginInitialisationContext.getSmpObservable(),
                    pluginInitialisationContext.getSmpUserInterface().fullScreenNavigationController());
        }
    }
}
