package uk.co.quarator.smpan.playback.exo;

import android.os.Looper;

/**
 * The looper the engine's callbacks run on.
 */
public interface LooperProvider {
    Looper getLooper();
}
