package uk.co.quarator.smpan.ui.accessibility;

import uk.co.quarator.smpan.accessibility.AnnouncementMessage;

/**
 * Reads messages out through the accessibility service.
 */
public interface AccessibilityHelper {
    void announceMessage(AnnouncementMessage announcementMessage);
}
