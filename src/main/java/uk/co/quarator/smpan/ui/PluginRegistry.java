/*
 * Holds a list of plugin factories and turns them into live playout-window plugins. register adds
 * factories. initialiseAll creates one plugin per factory, attaches each as it is built, and
 * returns a listener that re-attaches or detaches that same plugin list as the scene is attached
 * or detached. clone gives a separate registry with the same player and executor and a copy of the
 * factory list.
 */
package uk.co.quarator.smpan.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservableOnExecutor;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

public final class PluginRegistry {

    private final SMP smp;
    private final Executor executor;
    /**
     * Copy-on-write, so initialiseAll iterates a snapshot, and a concurrent register neither
     * throws nor changes a loop already running.
     */
    private CopyOnWriteArrayList<PlayoutWindow.PluginFactory> pluginFactories;

    public PluginRegistry(SMP smp, Executor executor) {
        this.smp = smp;
        this.executor = executor;
        pluginFactories = new CopyOnWriteArrayList<PlayoutWindow.PluginFactory>();
    }

    public final void attachPlugins(List<PlayoutWindow.Plugin> pluginList) {
        for (PlayoutWindow.Plugin plugin : pluginList) {
            plugin.attachPlugin();
        }
    }

    @Override
    public PluginRegistry clone() {
        PluginRegistry clonedPluginRegistry = new PluginRegistry(smp, executor);
        // The factories are copied, so later registrations on either registry do not reach the
        // other.
        clonedPluginRegistry.pluginFactories.addAll(pluginFactories);
        return clonedPluginRegistry;
    }

    public final void detachPlugins(List<PlayoutWindow.Plugin> pluginList) {
        for (PlayoutWindow.Plugin plugin : pluginList) {
            plugin.detachPlugin();
        }
    }

    public final AttachmentDetachmentListener initialiseAll(PlayoutWindow.IconTrays iconTrays,
                                                            PlayoutWindow.ViewLayers viewLayers,
                                                            SMPChrome smpChrome,
                                                            SMPChromeObservable smpInteractivityObservable) {
        // One wrapper, built from the player and the executor, is shared by every plugin created
        // in this call.
        SMPObservableOnExecutor smpObservableOnExecutor = new SMPObservableOnExecutor(smp, executor);
        List<PlayoutWindow.Plugin> pluginList = new ArrayList<PlayoutWindow.Plugin>(pluginFactories.size());
        for (PlayoutWindow.PluginFactory pluginFactory : pluginFactories) {
            PlayoutWindow.Plugin initialisedPlugin = pluginFactory.initialisePlugin(new PluginInitialisationContext(smp, smpObservableOnExecutor, smp, iconTrays, viewLayers, smpChrome, smpInteractivityObservable));
            pluginList.add(initialisedPlugin);
            // Attached right after creation, so plugins are live before the returned listener sees
            // any event.
            initialisedPlugin.attachPlugin();
        }
        // Each call yields a new plugin list, and earlier lists keep their own plugins.
        return new SceneAttachmentDetachmentListener(pluginList);
    }

    public final void register(PlayoutWindow.PluginFactory pluginFactory) {
        pluginFactories.add(pluginFactory);
    }

    private class SceneAttachmentDetachmentListener implements AttachmentDetachmentListener {
        private final List<PlayoutWindow.Plugin> pluginList;

        public SceneAttachmentDetachmentListener(List<PlayoutWindow.Plugin> pluginList) {
            this.pluginList = pluginList;
        }

        @Override
        public void attached() {
            attachPlugins(pluginList);
        }

        @Override
        public void detached() {
            detachPlugins(pluginList);
        }
    }
}
