/*
 * Empty static counterparts of each Responsibility method, each taking the responsibility as its
 * first argument and doing nothing. An implementation can delegate a callback it ignores to the
 * matching method here, making the ignored case explicit.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.media.model.MediaMetadata;

public final class ResponsibilityNoOps {
    public static void stopOnDetachIfRequired(Responsibility responsibility) {
    }

    public static void rotate(Responsibility responsibility) {
    }

    public static void resume(Responsibility responsibility) {
    }

    public static void finish(Responsibility responsibility) {
    }

    public static void pause(Responsibility responsibility) {
    }

    public static void stopped(Responsibility responsibility) {
    }

    public static void idle(Responsibility responsibility) {
    }

    public static void ended(Responsibility responsibility) {
    }

    /**
     * The metadata argument is ignored as well.
     */
    public static void mediaUpdated(Responsibility responsibility, MediaMetadata mediaMetadata) {
    }

    public static void fullScreenTransitionStart(Responsibility responsibility) {
    }

    public static void exitFullScreen(Responsibility responsibility) {
    }
}
