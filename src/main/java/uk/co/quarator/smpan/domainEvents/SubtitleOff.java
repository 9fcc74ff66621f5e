package uk.co.quarator.smpan.domainEvents;

/**
 * Posted when the user turns subtitles off.
 */
public final class SubtitleOff {
}
