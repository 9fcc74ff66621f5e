/*
 * Asks the platform AudioManager for lasting audio focus on the music stream and gives that focus
 * up again. Each call reports true only when the manager answers AUDIOFOCUS_REQUEST_GRANTED.
 */
package uk.co.quarator.smpan.audio.focus;

import android.media.AudioManager;

public final class AndroidAudioFocus implements AudioFocus {
    private final AudioManager audioManager;

    public AndroidAudioFocus(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public boolean abandonFocus(AudioManager.OnAudioFocusChangeListener listener) {
        return audioManager.abandonAudioFocus(listener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Any other answer, such as a failed request, yields false.
     */
    @Override
    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener) {
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
