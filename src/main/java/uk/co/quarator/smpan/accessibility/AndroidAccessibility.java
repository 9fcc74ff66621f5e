/*
 * Adapts the platform AccessibilityManager to the Accessibility interface, so callers get on and
 * off callbacks instead of a boolean flag. Each added listener is wrapped in a forwarding listener
 * that turns the manager's enabled flag into accessibilityTurnedOn or accessibilityTurnedOff
 * calls. A map from the caller's listener to its wrapper lets removeListener unregister the exact
 * wrapper object the manager holds.
 */
package uk.co.quarator.smpan.accessibility;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.smpan.ui.accessibility.Accessibility;

@TargetApi(14)
public class AndroidAccessibility implements Accessibility {

    private final AccessibilityManager accessibilityManager;
    /**
     * Keyed by the caller's listener, because removal must find the wrapper instance that was
     * registered with the manager, not a new one.
     */
    private final Map<AccessibilityListener, ForwardingAccessibilityStateChangeListener> forwardingListeners =
            new HashMap<AccessibilityListener, ForwardingAccessibilityStateChangeListener>();

    public AndroidAccessibility(Context context) {
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void addListener(AccessibilityListener accessibilityListener) {
        ForwardingAccessibilityStateChangeListener accessibilityStateChangeListener = new ForwardingAccessibilityStateChangeListener(accessibilityListener);
        forwardingListeners.put(accessibilityListener, accessibilityStateChangeListener);
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateChangeListener);
    }

    /**
     * Reports the current state once, through the same callbacks used for changes, instead of
     * returning it.
     */
    @Override
    public void isAccessibilityOn(AccessibilityListener accessibilityListener) {
        if (accessibilityManager.isEnabled()) {
            accessibilityListener.accessibilityTurnedOn();
        } else {
            accessibilityListener.accessibilityTurnedOff();
        }
    }

    /**
     * A listener that was never added, or was already removed, finds no wrapper and is ignored.
     */
    @Override
    public void removeListener(AccessibilityListener accessibilityListener) {
        ForwardingAccessibilityStateChangeListener forwardingListener = forwardingListeners.remove(accessibilityListener);
        if (forwardingListener != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(forwardingListener);
        }
    }

    /**
     * Routes the manager's boolean change event to exactly one of the two listener callbacks.
     */
    static class ForwardingAccessibilityStateChangeListener implements AccessibilityManager.AccessibilityStateChangeListener {
        private final AccessibilityListener accessibilityListener;
        public ForwardingAccessibilityStateChangeListener(AccessibilityListener accessibilityListener) {
            this.accessibilityListener = accessibilityListener;
        }

        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            if (enabled){
                accessibilityListener.accessibilityTurnedOn();
            }
            else{
                accessibilityListener.accessibilityTurnedOff();
            }
        }
    }
}
