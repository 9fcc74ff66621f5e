/*
 * Shows the holding image for audio-only media and hides it for anything else, on each metadata
 * update. The listener is built once in the constructor, added on attach and removed on detach, so
 * updates reach the scene only while the window is attached.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;

/**
 * Shows the holding image in place of the video while audio plays, and hides it for video.
 */
public final class AudioImagePresenter implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    private final SMPObservable.MetadataListener metadataListener;

    public AudioImagePresenter(SMPObservable smpObservable, final HoldingImageScene holdingImageScene) {
        this.smpObservable = smpObservable;
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                // Any type other than AUDIO, video included, hides the image.
                if (mediaMetadata.getMediaAvType() == MediaMetadata.MediaAvType.AUDIO) {
                    holdingImageScene.showHoldingImage();
                } else {
                    holdingImageScene.hideHoldingImage();
                }
            }
        };
    }

    @Override
    public void attached() {
        smpObservable.addMetadataListener(metadataListener);
    }

    @Override
    public void detached() {
        smpObservable.removeMetadataListener(metadataListener);
    }
}
