package uk.co.quarator.smpan.playback.exo;

import android.os.Looper;

/**
 * Runs the engine's callbacks on the main looper.
 */
public final class MainLooperProvider implements LooperProvider {
    @Override
    public Looper getLooper() {
        return Looper.getMainLooper();
    }
}
