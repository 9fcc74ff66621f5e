package uk.co.quarator.smpan.accessibility;

import k0.c_2;

import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

public interface AccessibilityNodeInfoInitializer {
    /**
     * Implementations write into nodeInfo using values from the given view model.
     */
    void initializeNodeInfo(c_2 nodeInfo, AccessibilityViewModel accessibilityViewModel);
}
