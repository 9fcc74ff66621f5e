package app.player;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

/** What the player tests share: an artwork fetcher that fetches nothing, and the playing state. */
final class PlayerTestSupport {
    static final ArtworkFetcher NO_ARTWORK = new ArtworkFetcher() {
        @Override
        public void fetchArtworkImage(String imageUrl, Callback callback) {
            callback.onImageFetched(null);
        }

        @Override
        public Bitmap getDefaultImage() {
            return null;
        }
    };

    private PlayerTestSupport() {
    }

    /** Follows the player's Playing state. */
    static final class PlayingFlag implements SMPObservable.PlayerState.Playing {
        volatile boolean on;

        @Override
        public void playing() {
            on = true;
        }

        @Override
        public void leavingPlaying() {
            on = false;
        }

        /** Runs the main looper until the player plays, for 10 s at most. */
        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (!on && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        }
    }
}
