/*
 * Operations the presenter and its responsibilities use to drive the placeholder view; the
 * holding-image calls used by the presenter are inherited from HoldingImageScene.
 * AndroidEmbeddedPlayoutWindow implements it.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.HoldingImageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public interface EmbeddedPlayoutWindowScene extends HoldingImageScene {
    void attachPlayoutWindow(PlayoutWindow playoutWindow);
	void detachPlayoutWindow();
	void hideDuration();
    void showPlayButton();
	void hidePlayButton();

    void showDuration(String s);

	void setDurationAccessibility(String durationLabel);

    void showGuidanceMessage(String message);
	void hideGuidanceMessage();

	void addPlayCTAListener(ButtonEvent buttonEvent);

	void showDefaultPlaceholderImage(Bitmap defaultArtwork);

	/**
	 * Width divided by height; in AndroidEmbeddedPlayoutWindow a value of 0 leaves measuring
	 * unconstrained.
	 */
	void setAspectRatio(float widthHeightAspectRatio);
}
