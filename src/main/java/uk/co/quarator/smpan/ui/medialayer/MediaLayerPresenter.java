/*
 * Connects a media layer view to the player. Surface events attach or detach the surface and
 * subtitles through the surface manager. Encoding updates from the observable set the view's
 * aspect ratio. Subtitle on and off status is applied to the current holder. The latest subtitle
 * choice is kept as an action and replayed each time a surface becomes available, so a choice made
 * before any surface exists takes effect once one does.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.Surface;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/* package */ final class MediaLayerPresenter {

    private final AspectRatioUpdater aspectRatioUpdater;
    private final SMPObservable.SubtitlesStatusListener subtitlesStatusListener;
    /**
     * Set when a surface becomes available; null before that, which is why both subtitle actions
     * check it.
     */
    private SubtitlesHolder subtitlesHolder;

    /**
     * A no-op until a subtitle on or off status arrives, so a surface that appears first triggers
     * nothing.
     */
    private Runnable subtitlesAction = () -> {};

    MediaLayerPresenter(MediaLayerView mediaLayerView, final CanManageSurfaces canManageSurfaces, SMPObservable smpObservable) {

        mediaLayerView.setSurfaceStateListener(new MediaLayerView.SurfaceStateListener() {
            @Override
            public void surfaceAvailable(Surface surface, SubtitlesHolder holder) {
                subtitlesHolder = holder;
                canManageSurfaces.attachSurface(surface);
                canManageSurfaces.attachSubtitlesToHolder(holder);

                // Replays the last subtitle choice on the new holder, after the subtitles have
                // been attached to it.
                subtitlesAction.run();
            }

            @Override
            public void surfaceDestroyed(Surface surface, SubtitlesHolder holder) {
                canManageSurfaces.detachSurface(surface);
                canManageSurfaces.detachSubtitlesFromHolder(holder);
            }
        });

        aspectRatioUpdater = new AspectRatioUpdater(mediaLayerView);
        smpObservable.addMediaEncodingListener(aspectRatioUpdater);

        subtitlesStatusListener = new SMPObservable.SubtitlesStatusListener() {
            @Override public void subtitlesAreAvailable() {
                // do nothing
            }

            @Override public void subtitlesAreOff() {
                swapAndRunToSubtitlesAction(new HideSubtitlesAction());
            }

            @Override public void subtitlesAreOn() {
                swapAndRunToSubtitlesAction(new ShowSubtitlesAction());
            }

            @Override public void subtitlesAreUnavailable() {
                //do nothing
            }
        };

        smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    /**
     * Stores the action for later replay and applies it now; when no surface has appeared yet, the
     * null check inside skips the immediate effect.
     */
    private void swapAndRunToSubtitlesAction(Runnable newSubtitlesAction)
    {
        subtitlesAction = newSubtitlesAction;
        subtitlesAction.run();
    }

    private static class AspectRatioUpdater implements SMPObservable.MediaEncodingListener
    {
        private final MediaLayerView mediaLayerView;

        AspectRatioUpdater(MediaLayerView mediaLayerView) {
            this.mediaLayerView = mediaLayerView;
        }

        @Override public void mediaEncodingUpdated(VideoMediaEncodingMetadata mediaEncodingMetadata) {
            // The encoding's width-height ratio becomes the view's aspect ratio, which the view
            // applies on its next layout.
            mediaLayerView.setAspectRatio(mediaEncodingMetadata.widthHeightRatio());
        }
    }

    /**
     * Inner rather than static, so it reads the presenter's holder at run time, not when the
     * action is created.
     */
    class HideSubtitlesAction implements Runnable
    {
        @Override public void run() {
            if(subtitlesHolder != null) {
                subtitlesHolder.hideSubtitles();
            }
        }
    }

    class ShowSubtitlesAction implements Runnable
    {
        @Override
        public void run() {
            if(subtitlesHolder != null) {
                subtitlesHolder.showSubtitles();
            }
        }
    }
}
