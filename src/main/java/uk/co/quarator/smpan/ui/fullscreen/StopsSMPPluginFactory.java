/*
 * Supplies a playout-window plugin that does nothing when attached and stops the player through
 * its SMPCommandable when it is detached.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

public final class StopsSMPPluginFactory implements PlayoutWindow.PluginFactory {

    @Override
    public final PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext context) {
        return new StopsSMPPlugin(context.getSmpCommandable());
    }

    private class StopsSMPPlugin implements PlayoutWindow.Plugin {
        private SMPCommandable smpCommandable;

        public StopsSMPPlugin(SMPCommandable commandable) {
            this.smpCommandable = commandable;
        }

        @Override
        public void attachPlugin() {
        }

        @Override
        public void detachPlugin() {
            smpCommandable.stop();
            // Drops the player reference once stopped, so the plugin no longer holds it after
            // detaching.
            smpCommandable = null;
        }
    }
}
