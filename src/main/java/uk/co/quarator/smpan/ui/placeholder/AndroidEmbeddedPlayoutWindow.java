/*
 * Placeholder view that inflates a layout holding a play button, default and holding images, a
 * guidance message, a duration label and a container for the playout, and exposes them through the
 * scene interface the presenter drives. Every constructor runs init, which inflates the layout and
 * makes a tap anywhere on the view notify each registered play listener in order. The show and
 * hide methods only set content or visibility on the inflated children, while attachPlayoutWindow
 * lets a PlayoutWindow add itself to the inner container and detachPlayoutWindow empties it.
 * onMeasure bends the height to the aspect ratio once setAspectRatio has set a nonzero value.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public final class AndroidEmbeddedPlayoutWindow extends FrameLayout implements EmbeddedPlayoutWindowScene {

    /**
     * Width divided by height; 0, the initial value, leaves measuring unconstrained.
     */
    private float videoAspectRatio;
    /**
     * Kept in registration order; a listener added twice is notified twice per tap.
     */
    private List<ButtonEvent> playCTAListeners = new ArrayList<ButtonEvent>();

    private ImageView playButton;
    private ImageView placeHolderImage;
    private ImageView defaultPlaceholderImage;
    private TextView guidanceMessageView;
    private TextView playButtonDurationLabel;
    private FrameLayout embeddedPlayoutContainer;

    public AndroidEmbeddedPlayoutWindow(Context context) {
        super(context);
        init();
    }

    public AndroidEmbeddedPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AndroidEmbeddedPlayoutWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below search inside it.
        View view = inflater.inflate(R.layout.smp_placeholder, this);

        playButton = (ImageView) view.findViewById(R.id.smp_placeholder_play_button);
        defaultPlaceholderImage = (ImageView) view.findViewById(R.id.smp_default_placeholder_image);
        placeHolderImage = (ImageView) view.findViewById(R.id.smp_placeholder_image);
        guidanceMessageView = (TextView) view.findViewById(R.id.smp_placeholder_guidance_message);
        playButtonDurationLabel = (TextView) view.findViewById(R.id.smp_placeholder_play_button_duration);
        embeddedPlayoutContainer = (FrameLayout) view.findViewById(R.id.smp_embedded_playout_container);

        // The listener is set on the whole view rather than on the play button, so a tap on any
        // part of the placeholder triggers play.
        this.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                for(ButtonEvent listener : playCTAListeners){
                    listener.clicked();
                }
            }
        });
    }

    @Override
    public void addPlayCTAListener(ButtonEvent listener) {
        this.playCTAListeners.add(listener);
    }

    @Override
    public void attachPlayoutWindow(PlayoutWindow playoutWindow) {
        // The playout window adds its own views to the container.
        playoutWindow.attachToViewGroup(embeddedPlayoutContainer);
    }

    @Override
    public void detachPlayoutWindow() {
        // Removes every child of the container, whatever added it.
        embeddedPlayoutContainer.removeAllViews();
    }

    @Override
    public void hideDuration() {
        playButtonDurationLabel.setVisibility(GONE);
    }

    @Override
    public void hideGuidanceMessage() {
        guidanceMessageView.setVisibility(GONE);
    }

    @Override
    public void hideHoldingImage() {
        placeHolderImage.setVisibility(GONE);
    }

    @Override
    public void hidePlayButton() {
        playButton.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(videoAspectRatio != 0){
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);

            // Compares the wanted ratio with the offered one, e.g. ratio 16/9 ≈ 1.778 against a
            // 1080x1080 spec gives 1.778 / 1.0 = 1.778, far from 1, so the height becomes 1080 /
            // 1.778 = 607; a 1920x1080 spec gives exactly 1 and is left alone. A zero spec height
            // makes the offered ratio infinite and the quotient 0, which also forces a resize.
            float targetHeightToWidthRatio = videoAspectRatio / (specWidth / (float) specHeight);
            if(Math.abs(targetHeightToWidthRatio - 1) > 0.01f){
                // The cast truncates, so the height rounds down.
                int resizeToHeight = (int) ( specWidth / videoAspectRatio );
                super.onMeasure(MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(resizeToHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void setAspectRatio(float ratio) {
        // Re-layout is requested only when the ratio actually changes, avoiding repeated measure
        // passes for the same value.
        if(this.videoAspectRatio != ratio){
            videoAspectRatio = ratio;
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setDurationAccessibility(String durationText) {
        // Sets only the spoken description; the visible text is set in showDuration.
        playButtonDurationLabel.setContentDescription(durationText);
    }

    @Override
    public void setHoldingImage(Bitmap bitmap) {
        placeHolderImage.setImageBitmap(bitmap);
    }

    @Override
    public void showDefaultPlaceholderImage(Bitmap bitmap) {
        defaultPlaceholderImage.setImageBitmap(bitmap);
    }

    @Override
    public void showDuration(String duration) {
        playButtonDurationLabel.setVisibility(VISIBLE);
        playButtonDurationLabel.setText(duration);
    }

    @Override
    public void showGuidanceMessage(String message) {
        guidanceMessageView.setText(message);
        guidanceMessageView.setVisibility(VISIBLE);
    }

    @Override
    public void showHoldingImage() {
        placeHolderImage.setVisibility(VISIBLE);
    }

    @Override
    public void showPlayButton() {
        playButton.setVisibility(VISIBLE);
    }
}
