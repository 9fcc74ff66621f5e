/*
 * Declares one callback that fills in an accessibility node's info from the given accessibility
 * view model.
 */
package uk.co.quarator.smpan.accessibility;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

public interface AccessibilityNodeInfoInitializer {
    void initializeNodeInfo(AccessibilityNodeInfoCompat nodeInfo, AccessibilityViewModel accessibilityViewModel);
}
