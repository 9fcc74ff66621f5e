/*
 * Plugin base that adds an empty configuration hook to the inherited setup hook and reports itself
 * as enabled by default.
 */
package app.plugin;

import android.content.Context;

import app.plugin.api.PluginHost;

abstract public class BasePlugin extends PluginBase {

    public void onConfigure(final Context androidContext, PluginHost pluginHost){}

    public boolean isEnabled() {
        return true;
    }
}
