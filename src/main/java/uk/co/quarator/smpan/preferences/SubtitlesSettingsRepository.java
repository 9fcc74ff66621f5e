package uk.co.quarator.smpan.preferences;

/**
 * Keeps whether the user wants subtitles.
 */
public interface SubtitlesSettingsRepository {
    boolean isUserRequestingSubtitles();

    void setUserIsRequestingSubtitles(boolean requesting);
}
