/*
 * Ties the playout window view to player state. Its listeners switch the loading indicator, aspect
 * ratio, scale type and subtitle visibility as player events arrive. Video surfaces from the view
 * are passed on to the surface manager together with the subtitles holder. Listeners are created
 * and registered in the constructor and held in final fields, so attached and detached can add and
 * remove the same instances.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.view.Surface;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityViewModel;

public final class PlayoutWindowPresenter implements AttachmentDetachmentListener {

    private final PlayoutWindowScene playoutWindowView;
    private final SMPCommandable smp;
    private SMPObservable smpObservable;

    /**
     * Each listener is kept in a field so the exact instance registered can later be removed in
     * detached.
     */
    private final SMPObservable.MetadataListener mMetadataListener;
    private final SMPObservable.SubtitlesStatusListener subtitlesStatusListener;
    private final SMPObservable.PlayerState.Playing playingListener;
    private final SMPObservable.PlayerState.Paused pausedListener;
    private final SMPObservable.PlayerState.Loading bufferingListener;
    private final SMPObservable.MediaEncodingListener mediaEncodingListener;
    private CanManageSurfaces canManageSurfaces;

    public PlayoutWindowPresenter(final PlayoutWindowScene playoutWindowView,
                                  SMPCommandable smp,
                                  final SMPObservable smpObservable,
                                  final CanManageSurfaces canManageSurfaces) {

        this.playoutWindowView = playoutWindowView;
        this.smp = smp;
        this.smpObservable = smpObservable;
        this.canManageSurfaces = canManageSurfaces;

        mMetadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                // The playback mode from metadata becomes the view's scale type, for example
                // center fit or center crop.
                playoutWindowView.setScaleType(mediaMetadata.getPlaybackMode());
            }
        };
        // Registered straight away, before the other listeners, which are added below once all are
        // built.
        smpObservable.addMetadataListener(mMetadataListener);

        subtitlesStatusListener = new SMPObservable.SubtitlesStatusListener() {

            @Override
            public void subtitlesAreOn() {
                // Subtitle visibility follows the player's on or off status; availability changes
                // need no view update here.
                playoutWindowView.subtitlesHolder().showSubtitles();
            }

            @Override
            public void subtitlesAreOff() {
                playoutWindowView.subtitlesHolder().hideSubtitles();
            }

            @Override
            public void subtitlesAreAvailable() {}

            @Override
            public void subtitlesAreUnavailable() {}
        };

        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void leavingPlaying() {
            }

            @Override
            public void playing() {
                // Any move into playing or paused ends the loading indicator that the loading
                // listener shows.
                playoutWindowView.hideLoading();
            }
        };

        pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                playoutWindowView.hideLoading();
            }
        };

        bufferingListener = new SMPObservable.PlayerState.Loading() {
            @Override
            public void leavingLoading() {
            }

            @Override
            public void loading() {
                // Loading, including buffering, shows the indicator until a playing or paused
                // event hides it.
                playoutWindowView.showLoading();
            }
        };

        mediaEncodingListener = new SMPObservable.MediaEncodingListener() {
            @Override
            public void mediaEncodingUpdated(VideoMediaEncodingMetadata encodingMetadata) {
                // The encoding's width to height ratio drives the view's aspect ratio, for example
                // 16/9 for widescreen video.
                playoutWindowView.setAspectRatio(encodingMetadata.widthHeightRatio());
            }
        };

        // Registers the remaining listeners at construction time; attached later adds the same
        // instances again.
        this.smpObservable.addMediaEncodingListener(mediaEncodingListener);
        this.smpObservable.addPlayingListener(playingListener);
        this.smpObservable.addPausedListener(pausedListener);
        this.smpObservable.addLoadingListener(bufferingListener);
        this.smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
        // When the view's surface appears, the surface is attached before the subtitles holder;
        // detaching follows the same order for that surface.
        playoutWindowView.setSurfaceStateListener(new PlayoutWindowScene.SurfaceStateListener() {
            @Override
            public void attached(Surface surface) {
                canManageSurfaces.attachSurface(surface);
                canManageSurfaces.attachSubtitlesToHolder(playoutWindowView.subtitlesHolder());
            }

            @Override
            public void detached(Surface surface) {
                canManageSurfaces.detachSurface(surface);
                canManageSurfaces.detachSubtitlesFromHolder(playoutWindowView.subtitlesHolder());
            }
        });
        // Gives the view its accessibility labels.
        playoutWindowView.setAccessibilityViewModel(new AccessibilityViewModel("player", "hide play controls"));
    }

    @Override
    public void attached() {
        // Adds all six listeners built in the constructor.
        smpObservable.addPlayingListener(playingListener);
        smpObservable.addPausedListener(pausedListener);
        smpObservable.addLoadingListener(bufferingListener);
        smpObservable.addMediaEncodingListener(mediaEncodingListener);
        smpObservable.addMetadataListener(mMetadataListener);
        smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override
    public void detached() {
        // Removes the same six instances; subtitles use removeSubtitleStatusListener, the
        // observable's removal method for that type.
        smpObservable.removePlayingListener(playingListener);
        smpObservable.removePausedListener(pausedListener);
        smpObservable.removeLoadingListener(bufferingListener);
        smpObservable.removeMediaEncodingListener(mediaEncodingListener);
        smpObservable.removeMetadataListener(mMetadataListener);
        smpObservable.removeSubtitleStatusListener(subtitlesStatusListener);
    }

}
