/*
 * Root plugin base that gives a setup hook, which does nothing unless a subclass overrides it.
 */
package app.plugin;

import android.content.Context;

import app.plugin.api.PlaybackContext;
import app.plugin.api.PluginCallback;

abstract public class PluginBase {

    public void onSetup(final Context androidContext, PlaybackContext playbackContext, PluginCallback pluginCallback){}

}
