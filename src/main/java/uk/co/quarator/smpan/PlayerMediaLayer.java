/*
 * Binds video rendering surfaces created inside view groups to the player. Each attach call asks
 * the factory for a new surface and prepares an encoding listener and a subtitles listener for it.
 * When that surface becomes available, the listeners are registered with the player, and the
 * surface and its subtitles holder are handed to the surface manager. When the surface is
 * destroyed, they are handed back and the listeners are removed. The latest encoding metadata is
 * kept on the layer and shared by all its surfaces, so a surface that appears later still gets the
 * current aspect ratio.
 */
package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;
import uk.co.quarator.smpan.ui.medialayer.MediaLayer;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurface;
import uk.co.quarator.smpan.ui.medialayer.MediaRenderingSurfaceFactory;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

public final class PlayerMediaLayer implements MediaLayer {
    private final SMP smp;
    private final MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory;
    private final CanManageSurfaces canManageSurfaces;

    public PlayerMediaLayer(SMP smp,
                            MediaRenderingSurfaceFactory mediaLayerMediaRenderingSurfaceFactory,
                            CanManageSurfaces canManageSurfaces) {
        this.smp = smp;
        this.mediaLayerMediaRenderingSurfaceFactory = mediaLayerMediaRenderingSurfaceFactory;
        this.canManageSurfaces = canManageSurfaces;
    }

    /**
     * Latest encoding reported through any of this layer's listeners; while it is null, a newly
     * available surface gets no aspect ratio from here.
     */
    private VideoMediaEncodingMetadata videoMediaEncodingMetadata;

    @Override
    public void attachToViewGroup(ViewGroup hole) {
        // A new surface is created on each call, so attaching to several view groups gives several
        // independent surfaces, each with its own pair of listeners.
        final MediaRenderingSurface whenSurfaceIsReady = mediaLayerMediaRenderingSurfaceFactory.createMediaRenderingSurface(hole);

        final MyMediaEncodingListener mediaEncodingListener =  new MyMediaEncodingListener(whenSurfaceIsReady);
        // Subtitle toggles act only while the surface exists and supplies a holder; before that,
        // they are ignored.
        final SMPObservable.SubtitlesStatusListener subtitlesStatusListener = new SMPObservable.SubtitlesStatusListener() {
            @Override
            public void subtitlesAreOn() {
                SubtitlesHolder subtitlesHolder = whenSurfaceIsReady.getSubtitlesHolder();
                if (subtitlesHolder != null) {
                    subtitlesHolder.showSubtitles();
                }

            }

            @Override
            public void subtitlesAreOff() {
                SubtitlesHolder subtitlesHolder = whenSurfaceIsReady.getSubtitlesHolder();
                if (subtitlesHolder != null) {
                    subtitlesHolder.hideSubtitles();
                }

            }

            @Override
            public void subtitlesAreUnavailable() {

            }

            @Override
            public void subtitlesAreAvailable() {

            }

        };

        whenSurfaceIsReady.setSurfaceStateListener(new MediaRenderingSurface.SurfaceStateListener() {
            @Override
            public void surfaceAvailable(Surface surface) {
                // The encoding and subtitle listeners are registered only while a surface exists.
                // Aspect-ratio updates therefore reach this surface only while it can render.
                smp.addMediaEncodingListener(mediaEncodingListener);
                smp.addSubtitlesStatusListener(subtitlesStatusListener);
                canManageSurfaces.attachSurface(surface);
                canManageSurfaces.attachSubtitlesToHolder(whenSurfaceIsReady.getSubtitlesHolder());

                // Needed because this surface's listener misses any report made before it was
                // registered; a ratio already cached through another surface of this layer is
                // applied at once.
                if (videoMediaEncodingMetadata != null) {
                    whenSurfaceIsReady.setAspectRatio(videoMediaEncodingMetadata.widthHeightRatio());
                }
            }

            @Override
            public void surfaceDestroyed(Surface surface) {
                // Teardown runs the setup in reverse: surface, then subtitles, then the listeners.
                canManageSurfaces.detachSurface(surface);
                canManageSurfaces.detachSubtitlesFromHolder(whenSurfaceIsReady.getSubtitlesHolder());
                smp.removeMediaEncodingListener(mediaEncodingListener);
                smp.removeSubtitleStatusListener(subtitlesStatusListener);
            }
        });
    }

    /**
     * Records each new encoding on the outer layer before resizing its own surface, so surfaces
     * that become available later can reuse it.
     */
    public final class MyMediaEncodingListener implements SMPObservable.MediaEncodingListener {
        private final MediaRenderingSurface whenSurfaceIsReady;

        public MyMediaEncodingListener(MediaRenderingSurface whenSurfaceIsReady) {
            this.whenSurfaceIsReady = whenSurfaceIsReady;
        }

        @Override
        public void mediaEncodingUpdated(VideoMediaEncodingMetadata videoMediaEncodingMetadata) {
            PlayerMediaLayer.this.videoMediaEncodingMetadata = videoMediaEncodingMetadata;
            whenSurfaceIsReady.setAspectRatio(videoMediaEncodingMetadata.widthHeightRatio());
        }
    }
}
