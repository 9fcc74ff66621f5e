package uk.co.quarator.smpan.audio;

/**
 * The volumes used while another app briefly takes the audio ("ducked") and after it gives it
 * back.
 */
public class AudioDuckingConfiguration {
    private final float duckingVolume;
    private final float unduckedVolume;

    public AudioDuckingConfiguration(float duckingVolume, float unduckedVolume) {
        this.duckingVolume = duckingVolume;
        this.unduckedVolume = unduckedVolume;
    }

    public float getDuckingVolume() {
        return duckingVolume;
    }

    public float getUnduckedVolume() {
        return unduckedVolume;
    }
}
