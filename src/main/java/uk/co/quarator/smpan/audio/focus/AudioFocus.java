package uk.co.quarator.smpan.audio.focus;

import android.media.AudioManager;

/**
 * Requests and gives back the device's audio focus.
 */
public interface AudioFocus {
    boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener);

    boolean abandonFocus(AudioManager.OnAudioFocusChangeListener listener);
}
