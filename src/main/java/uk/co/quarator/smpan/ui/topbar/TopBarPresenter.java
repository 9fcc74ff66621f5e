/*
 * Copies the media's title and subtitle into the top bar on each metadata update, then shows or
 * hides the bar according to the current UI config. The listener is added on attach and removed on
 * detach.
 */
package uk.co.quarator.smpan.ui.topbar;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;

/**
 * Shows the media's title and subtitle in the top bar unless the UI config hides titles.
 */
public final class TopBarPresenter implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    private final UiConfigOptionsFactory uiConfigOptionsFactory;
    private final SMPObservable.MetadataListener metadataListener;

    public TopBarPresenter(SMPObservable smpObservable, final TopBarScene topBarScene, final UiConfigOptionsFactory uiConfigOptionsFactory) {
        this.smpObservable = smpObservable;
        this.uiConfigOptionsFactory = uiConfigOptionsFactory;
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                // A missing title or subtitle becomes an empty string, so text from earlier media
                // is cleared rather than left in place.
                topBarScene.setTitle(mediaMetadata.hasTitle() ? mediaMetadata.getTitle().toString() : "");
                topBarScene.setSubtitle(mediaMetadata.hasSubtitle() ? mediaMetadata.getSubtitle().toString() : "");
                // The config is read on every update, so a change applies from the next metadata
                // update. The texts are set even when the bar ends up hidden.
                if (uiConfigOptionsFactory.getUiConfigOptions().hideTitles()) {
                    topBarScene.hideTitles();
                } else {
                    topBarScene.showTitles();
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
