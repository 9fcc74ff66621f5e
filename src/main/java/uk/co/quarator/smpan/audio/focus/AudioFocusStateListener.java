package uk.co.quarator.smpan.audio.focus;

/**
 * Told how the audio focus changed.
 */
public interface AudioFocusStateListener {
    void gain();

    void lossDuckable();

    void lossNonDuckablePermanent();

    void lossNonDuckableTemporary();
}
