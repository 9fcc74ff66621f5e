package uk.co.quarator.smpan.accessibility;

/**
 * A message read out by the accessibility service.
 */
public interface AnnouncementMessage {
    String getMessage();
}
