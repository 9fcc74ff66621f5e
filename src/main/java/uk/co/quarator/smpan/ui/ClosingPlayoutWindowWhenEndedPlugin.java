/*
 * Stops the player through SMPCommandable whenever the observed SMPObservable reports that
 * playback has ended. The constructor builds one Ended listener and registers it straight away.
 * attachPlugin and detachPlugin add and remove that same stored instance. The nested Factory
 * builds the plugin from the commandable and observable supplied by a PluginInitialisationContext.
 */
package uk.co.quarator.smpan.ui;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

@Deprecated
public class ClosingPlayoutWindowWhenEndedPlugin implements PlayoutWindow.Plugin {

    private SMPObservable smpObservable;
    /**
     * Held in a field so detachPlugin removes exactly the listener object that was added.
     */
    private SMPObservable.PlayerState.Ended endedListener;

    public ClosingPlayoutWindowWhenEndedPlugin(final SMPCommandable smpCommandable, SMPObservable smpObservable) {
        this.smpObservable = smpObservable;
        endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                smpCommandable.stop();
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
            return new ClosingPlayoutWindowWhenEndedPlugin(pluginInitialisationContext.getSmpCommandable(), pluginInitialisationContext.getSmpObservable());
        }
    }
}
