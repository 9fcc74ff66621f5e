package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.ViewGroup;

/**
 * The full playout window: video, subtitles and controls, extended by plugins.
 */
public interface PlayoutWindow {
    interface Plugin {
        void attachPlugin();

        void detachPlugin();
    }

    interface PluginFactory {
        Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext);
    }

    /** Trays where plugins can put icons. */
    interface IconTrays {
    }

    /** Layers over the video where plugins can put views. */
    interface ViewLayers {
        ViewGroup top();
    }

    void attachToViewGroup(ViewGroup viewGroup, PluginFactory... pluginFactories);
}
