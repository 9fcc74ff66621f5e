/*
 * Deprecated callback pair for plugins. It declares the same setup and configure hooks that
 * PluginBase and BasePlugin give as empty methods.
 */
package app.plugin;

import android.content.Context;

import app.plugin.api.PlaybackContext;
import app.plugin.api.PluginCallback;
import app.plugin.api.PluginHost;

@Deprecated
public interface PluginListener {
    void onSetup(final Context androidContext, PlaybackContext playbackContext, PluginCallback pluginCallback);

    void onConfigure(final Context androidContext, PluginHost pluginHost);

}
