package uk.co.quarator.smpan.playback.abstraction;

/**
 * Whether the loaded media has subtitles.
 */
public final class SubtitlesAvailability {
    public boolean areSubtitlesAvailable;
}
