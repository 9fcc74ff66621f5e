/*
 * Builds a playout-window plugin that links Android system UI visibility on the top view layer to
 * the player chrome. When the chrome hides in full screen, the system flags are set to hide
 * navigation too. Whenever the chrome is shown, or the player reports an error, the flags are
 * cleared. In the other direction, visibility changes reported by the view show or hide the
 * chrome. An error blocks both the hidden-event handling and the view callback until the player
 * next reports loading.
 */
package uk.co.quarator.smpan.ui.systemui;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext;

@TargetApi(16)
public final class SystemUIControlPluginFactory implements PlayoutWindow.PluginFactory {

    /**
     * The flag value passed to setSystemUiVisibility when the chrome hides in full screen; 0
     * clears all flags.
     */
    public static final int HIDE_SYSTEM_NAVIGATION = 262;
    /**
     * Public, and replaced by each initialisePlugin call, so it refers to the most recently
     * created plugin.
     */
    public SystemUIControlPlugin systemUIControlPlugin;

    @Override
    public final PlayoutWindow.Plugin initialisePlugin(PluginInitialisationContext pluginInitialisationContext) {
        // The plugin acts on the topmost view layer and uses the context's SystemUIControl as the
        // chrome observable it listens to.
        systemUIControlPlugin = new SystemUIControlPlugin(pluginInitialisationContext.getSmpCommandable(),
                pluginInitialisationContext.getSmpObservable(),
                pluginInitialisationContext.getSmpUserInterface(),
                pluginInitialisationContext.getViewLayers().top(),
                pluginInitialisationContext.getSmpChrome(),
                pluginInitialisationContext.getSystemUIControl());
        return systemUIControlPlugin;
    }

    public static class SystemUIControlPlugin implements PlayoutWindow.Plugin {
        private final SMPCommandable smpCommandable;
        private final SMPObservable smpObservable;
        private final SMPUserInterface smpUserInterface;
        private final ViewGroup viewGroup;
        private SMPObservable.PlayerState.Loading loadingListener;
        private SMPObservable.PlayerState.Error errorStateListener;

        public SystemUIControlPlugin(SMPCommandable smpCommandable, SMPObservable smpObservable,
                                     final SMPUserInterface smpUserInterface, final ViewGroup viewGroup,
                                     final SMPChrome smpChrome, SMPChromeObservable observable) {
            this.smpCommandable = smpCommandable;
            this.smpObservable = smpObservable;
            this.smpUserInterface = smpUserInterface;
            this.viewGroup = viewGroup;

            observable.addUIListener(new SMPChromeObservable.ChromeEventListener() {
                @Override
                public void hidden() {
                    // While blocked by an error, the flags already cleared by the error handler
                    // stay as they are.
                    if (blockVisibilityChanges) {
                        return;
                    }

                    if (smpUserInterface.fullScreenNavigationController().isInFullScreen()) {
                        viewGroup.setSystemUiVisibility(HIDE_SYSTEM_NAVIGATION);
                    } else {
                        viewGroup.setSystemUiVisibility(0);
                    }
                }

                @Override
                public void shown() {
                    // Runs even while blocked; clearing the flags to 0 brings the system bars back
                    // along with the chrome.
                    SystemUIControlPlugin.this.viewGroup.setSystemUiVisibility(0);
                }
            });

            addErrorListenerToPreventVisibilityChanges();
            addLoadingListenerToAllowVisibilityChanges();

            // A reported value of 0 shows the chrome and any other value hides it; for example,
            // 262 leads to hideChrome.
            viewGroup.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if (!blockVisibilityChanges) {
                        if (systemUIControlsAreVisible(visibility)) {
                            smpChrome.showChrome();
                        } else {
                            smpChrome.hideChrome();
                        }
                    }
                }
            });
        }

        /**
         * Instance initialisers run before the constructor body, so this is already false when the
         * listeners above are created, even though it is declared after the constructor.
         */
        private boolean blockVisibilityChanges = false;

        private void addErrorListenerToPreventVisibilityChanges() {
            errorStateListener = new SMPObservable.PlayerState.Error() {
                @Override
                public void error(SMPError errorMessage) {
                    // Set before clearing the flags so that any resulting visibility callback is
                    // ignored rather than passed on to the chrome.
                    blockVisibilityChanges = true;
                    viewGroup.setSystemUiVisibility(0);
                }

                @Override
                public void leavingError() {
                    // Leaving the error state does not unblock; only the next loading event does.
                    return;
                }
            };
            smpObservable.addErrorStateListener(errorStateListener);
        }

        private void addLoadingListenerToAllowVisibilityChanges() {
            loadingListener = new SMPObservable.PlayerState.Loading() {
                @Override
                public void loading() {
                    blockVisibilityChanges = false;
                }

                @Override
                public void leavingLoading() {
                    return;
                }
            };
            smpObservable.addLoadingListener(loadingListener);
        }

        private boolean systemUIControlsAreVisible(int visibility) {
            // Zero means no system UI flags are set, which this plugin treats as the system
            // controls being visible.
            return visibility == 0;
        }

        @Override
        public void attachPlugin() {
            // Re-adds the same listener instances that were registered in the constructor;
            // detachPlugin removes these same instances.
            smpObservable.addLoadingListener(loadingListener);
            smpObservable.addErrorStateListener(errorStateListener);
        }

        @Override
        public void detachPlugin() {
            smpObservable.removeLoadingListener(loadingListener);
            smpObservable.removeErrorStateListener(errorStateListener);
        }
    }
}
