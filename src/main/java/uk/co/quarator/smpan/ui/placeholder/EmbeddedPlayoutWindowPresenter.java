/*
 * Drives the placeholder scene and routes player, activity and navigation events to a fixed list
 * of three responsibilities. The constructor puts the scene in its initial state, starts the
 * holding-image fetch and registers a play listener chosen by presentation mode. attached
 * registers each responsibility with the observable player, the activity callbacks and the
 * navigation controller, and detached lets each stop if required before undoing every one of those
 * registrations.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.ActivityCallbacks;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.placeholder.responsibilities.AttachingAndDetachingPlayoutWindow;
import uk.co.quarator.smpan.ui.placeholder.responsibilities.ControllingPlayback;
import uk.co.quarator.smpan.ui.placeholder.responsibilities.ShowingAndHidingUIElements;

class EmbeddedPlayoutWindowPresenter implements AttachmentDetachmentListener {

    /**
     * Filled once in the constructor, in the order attaching/detaching, showing/hiding,
     * controlling playback, which is also the order each event source notifies them in.
     */
    private List<Responsibility> responsibilities = new ArrayList<Responsibility>();
    private final SMPObservable smpObservable;
    private ActivityCallbacks androidActivityCallbacks;
    private AndroidUINavigationController uiNavigationController;

    EmbeddedPlayoutWindowPresenter(SMPCommandable smpCommandable,
								   SMPObservable smpObservable,
								   SMPUserInterface smpUserInterface,
								   final EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene,
								   PlayRequest playRequest,
								   ArtworkFetcher artworkFetcher,
								   ActivityCallbacks androidActivityCallbacks,
								   AndroidUINavigationController uiNavigationController,
                                   EmbeddedWindowPresentation embeddedWindowPresentation) {

		this.smpObservable = smpObservable;
		this.androidActivityCallbacks = androidActivityCallbacks;

		responsibilities.add(new AttachingAndDetachingPlayoutWindow(embeddedPlayoutWindowScene, playRequest, smpUserInterface));
		responsibilities.add(new ShowingAndHidingUIElements(embeddedPlayoutWindowScene, playRequest));
		responsibilities.add(new ControllingPlayback(smpCommandable, playRequest, embeddedWindowPresentation));

		// The default image appears straight away, with duration, guidance message and play button
		// hidden, until the responsibilities show them.
		embeddedPlayoutWindowScene.showDefaultPlaceholderImage(artworkFetcher.getDefaultImage());
		embeddedPlayoutWindowScene.hideDuration();
		embeddedPlayoutWindowScene.hideGuidanceMessage();
		embeddedPlayoutWindowScene.hidePlayButton();
		// The aspect ratio comes from the presentation so the view is sized before any media
		// arrives.
		embeddedPlayoutWindowScene.setAspectRatio(embeddedWindowPresentation.widthHeightAspectRatio);

		this.uiNavigationController = uiNavigationController;

		// Whatever the fetcher delivers is set and then shown, including null, which
		// ASyncTaskArtworkFetcher passes on a failed download.
		artworkFetcher.fetchArtworkImage(playRequest.getMediaContentHoldingImageURI().toString(), new ArtworkFetcher.Callback() {
			@Override
			public void onImageFetched(Bitmap bitmap) {
				embeddedPlayoutWindowScene.setHoldingImage(bitmap);
				embeddedPlayoutWindowScene.showHoldingImage();
			}
		});

        addPlayCTAListenerForPresentationMode(smpCommandable, embeddedPlayoutWindowScene, playRequest, embeddedWindowPresentation);
    }

    private void addPlayCTAListenerForPresentationMode(SMPCommandable smpCommandable, EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene, PlayRequest playRequest, EmbeddedWindowPresentation embeddedWindowPresentation) {
        // playInFullScreen selects the listener; only the embedded variant receives the scene,
        // since it plays inside this view.
        ButtonEvent innerListener = embeddedWindowPresentation.playInFullScreen ?
                new PlayFullScreen(playRequest, smpCommandable) :
                new PlayEmbedded(playRequest, smpCommandable, embeddedPlayoutWindowScene);
        embeddedPlayoutWindowScene.addPlayCTAListener(innerListener);
    }

    /**
     * Registers each responsibility for pause, resume and rotation; attachListeners calls this
     * after the other registrations.
     */
    private void attachActivityCallbackListeners() {
        for(Responsibility responsibility: responsibilities) {
            androidActivityCallbacks.addPauseListener(responsibility);
            androidActivityCallbacks.addResumeListener(responsibility);
            androidActivityCallbacks.addRotationListener(responsibility);
        }
    }


    /**
     * Registers each responsibility for full-screen changes, metadata, ended, unprepared, finish
     * and stopping, then adds the activity lifecycle listeners, nine registrations per
     * responsibility in all.
     */
    private void attachListeners(SMPObservable smpPlayer, AndroidUINavigationController uiNavigationController) {
        for(Responsibility responsibility: responsibilities) {
            uiNavigationController.addFullScreenListener(responsibility);
            smpPlayer.addMetadataListener(responsibility);
            smpPlayer.addEndedListener(responsibility);
            smpPlayer.addUnpreparedListener(responsibility);
            androidActivityCallbacks.addFinishListener(responsibility);
            smpPlayer.addStoppingListener(responsibility);
        }
        attachActivityCallbackListeners();
    }

    @Override
    public void attached() {
        attachListeners(smpObservable, uiNavigationController);
    }

    @Override
    public void detached() {
        for(Responsibility responsibility : responsibilities) {
            // Runs before the listeners are removed, then all nine registrations made in
            // attachListeners are undone for this responsibility.
            responsibility.stopOnDetachIfRequired();
            smpObservable.removeMetadataListener(responsibility);
            smpObservable.removeEndedListener(responsibility);
            smpObservable.removeStoppingListener(responsibility);
            smpObservable.removeUnpreparedListener(responsibility);
            androidActivityCallbacks.removePauseListener(responsibility);
            androidActivityCallbacks.removeResumingListener(responsibility);
            androidActivityCallbacks.removeRotationListener(responsibility);
            androidActivityCallbacks.removeFinishListener(responsibility);
            uiNavigationController.removeFullScreenListener(responsibility);
        }
    }
}
