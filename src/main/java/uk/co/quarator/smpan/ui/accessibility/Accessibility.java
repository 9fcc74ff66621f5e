/*
 * isAccessibilityOn returns nothing. It answers through the given listener's turned-on or
 * turned-off callback, the same interface used for change notifications.
 */
package uk.co.quarator.smpan.ui.accessibility;

/**
 * Whether the device's accessibility services are on.
 */
public interface Accessibility {
    interface AccessibilityListener {
        void accessibilityTurnedOn();

        void accessibilityTurnedOff();
    }

    void addListener(AccessibilityListener accessibilityListener);

    void removeListener(AccessibilityListener accessibilityListener);

    void isAccessibilityOn(AccessibilityListener accessibilityListener);
}
