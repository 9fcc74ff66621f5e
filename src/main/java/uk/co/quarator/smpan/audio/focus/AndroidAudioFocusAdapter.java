/*
 * Bridges platform audio focus changes to an AudioFocusStateListener and passes focus requests
 * through to AudioFocus. It registers itself as the change listener, so the system sends later
 * focus changes back here.
 */
package uk.co.quarator.smpan.audio.focus;

import android.media.AudioManager;

class AndroidAudioFocusAdapter implements AudioManager.OnAudioFocusChangeListener {
    private final AudioFocus audioFocus;
    private AudioFocusStateListener audioFocusStateListener;

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only gain and the three loss kinds are mapped, and any other focus code is ignored. The
        // state listener must already be set, which the controller does in its constructor.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audioFocusStateListener.gain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                audioFocusStateListener.lossNonDuckablePermanent();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                audioFocusStateListener.lossNonDuckableTemporary();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                audioFocusStateListener.lossDuckable();
                break;
        }
    }

    AndroidAudioFocusAdapter(AudioFocus audioFocus) {
        this.audioFocus = audioFocus;
    }

    void abandonAudioFocus(){
        audioFocus.abandonFocus(this);
    }

    void requestAudioFocus() {
        audioFocus.requestFocus(this);
    }

    void setAudioFocusStateListener(AudioFocusController controller) {
        this.audioFocusStateListener = controller;
    }
}
