package uk.co.quarator.smpan;

/**
 * Sets the playback volume.
 */
public interface CanManageAudioVolume {
    void setVolume(float volumeLevel);
}
