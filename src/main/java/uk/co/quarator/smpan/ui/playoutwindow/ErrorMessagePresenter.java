/*
 * Reacts to player errors and media metadata on behalf of the error screen. An error event hides
 * the chrome, locks interaction and shows the error popup with OK and Try Again actions that stop
 * or replay the player. A metadata event fetches the item's holding image artwork and hands it to
 * the holding image scene. Both listeners are registered in the constructor and added again or
 * removed by attached and detached, which share the listener fields built there.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;

public final class ErrorMessagePresenter implements AttachmentDetachmentListener {

    private SMPObservable smpObservable;
    /**
     * Assigned inside addErrorStateListener so that attached and detached add and remove the same
     * instance.
     */
    private SMPObservable.PlayerState.Error errorStateListener;
    private SMPObservable.MetadataListener metadataListener;
    /**
     * Receives fetched artwork; this may be a different object from the scene that shows the
     * error.
     */
    private final HoldingImageScene holdingImageScene;

    public ErrorMessagePresenter(final SMPCommandable smpCommandable,
                                 final SMPObservable smpObservable,
                                 final ErrorMessageScene errorMessageScene,
                                 final ArtworkFetcher artworkFetcher,
                                 final SMPChrome smpChromePresenter,
                                 final PlayoutWindowScene playoutWindowScene,
                                 final HoldingImageScene holdingImageScene) {

        this.smpObservable = smpObservable;
        this.holdingImageScene = holdingImageScene;
        // Registers the error listener at construction time, before any call to attached.
        addErrorStateListener(smpCommandable, smpObservable, errorMessageScene, smpChromePresenter, playoutWindowScene);
        addMetadataListener(smpObservable, errorMessageScene, artworkFetcher);
    }

    private void addErrorStateListener(final SMPCommandable smpCommandable, SMPObservable smpObservable, final ErrorMessageScene errorMessageScene, final SMPChrome smpChromePresenter, final PlayoutWindowScene playoutWindowScene) {
        smpObservable.addErrorStateListener(errorStateListener = new SMPObservable.PlayerState.Error() {
            @Override
            public void leavingError() {
                // Leaving the error state closes the popup and gives interaction back, mirroring
                // what error() took away.
                errorMessageScene.hideError();
                playoutWindowScene.allowInteraction();
            }

            @Override
            public void error(SMPError error) {
                // Uses exact class equality, so only PlayableContentNotAvailableError itself is
                // skipped and any of its subclasses still show the popup.
                if (!error.getClass().equals(PlayableContentNotAvailableError.class)) {
                    smpChromePresenter.hideChrome();
                    playoutWindowScene.preventInteraction();
                    playoutWindowScene.hideLoading();
                    // The first callback is OK: it closes the popup, restores interaction and
                    // stops playback. The second is Try Again: the same, but it calls play
                    // instead.
                    errorMessageScene.showError(error,
                            new ButtonEvent() {
                                @Override
                                public void clicked() {
                                    errorMessageScene.hideError();
                                    playoutWindowScene.allowInteraction();
                                    smpCommandable.stop();
                                }
                            }, new ButtonEvent() {
                                @Override
                                public void clicked() {
                                    errorMessageScene.hideError();
                                    playoutWindowScene.allowInteraction();
                                    smpCommandable.play();
                                }
                            });
                }
            }
        });
    }

    private void addMetadataListener(SMPObservable smpObservable, final ErrorMessageScene errorMessageScene, final ArtworkFetcher artworkFetcher) {
        // The assignment stores the listener for later add and remove calls while registering it.
        smpObservable.addMetadataListener(metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                MediaContentHoldingImage mediaContentHoldingImage = mediaMetadata.getMediaContentHoldingImage();
                // Media without a holding image triggers no fetch, so any earlier artwork stays in
                // place.
                if (mediaContentHoldingImage != null) {
                    // The holding image's string form is the key passed to the fetcher; the
                    // callback puts the fetched bitmap into the holding image scene.
                    artworkFetcher.fetchArtworkImage(mediaContentHoldingImage.toString(), new ArtworkFetcher.Callback() {
                        @Override
                        public void onImageFetched(Bitmap artwork) {
                            holdingImageScene.setHoldingImage(artwork);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void attached() {
        smpObservable.addMetadataListener(metadataListener);
        smpObservable.addErrorStateListener(errorStateListener);
    }

    @Override
    public void detached() {
        smpObservable.removeMetadataListener(metadataListener);
        smpObservable.removeErrorStateListener(errorStateListener);
    }
}
