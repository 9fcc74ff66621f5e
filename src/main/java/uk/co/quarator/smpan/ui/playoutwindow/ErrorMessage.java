/*
 * Displays the player's error popup and a holding image behind it, inflating its layout into
 * itself on construction. The shown error's OK and Try Again buttons forward clicks to the
 * ButtonEvent callbacks that showError stores. The holding image view is toggled by the
 * HoldingImageScene methods and is also shown or hidden together with the popup.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.ui.ButtonEvent;

public final class ErrorMessage extends RelativeLayout implements ErrorMessageScene, HoldingImageScene {

    /**
     * Set by showError; the OK button click calls it directly, so showError must run before that
     * button is pressed.
     */
    private ButtonEvent buttonEvent;
    /**
     * Also set by showError; the Try Again click is ignored while it is null.
     */
    private ButtonEvent tryAgainEvent;

    public ErrorMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ErrorMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ErrorMessage(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout with this view as the root and wires both buttons; every constructor
     * ends here.
     */
    private void init() {
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.smp_error_message, this);

        View okButton = errorView.findViewById(R.id.smp_error_button);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonEvent.clicked();
            }
        });

        View tryAgainButton = errorView.findViewById(R.id.smp_retry_button);
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tryAgainEvent != null) {
                    tryAgainEvent.clicked();
                }
            }
        });
    }

    @Override
    public void hideError() {
        // INVISIBLE, not GONE, hides the holding image but keeps its layout space, whereas
        // hideHoldingImage removes it from layout with GONE.
        findViewById(R.id.smp_error_popup).setVisibility(GONE);
        findViewById(R.id.smp_error_holding_image).setVisibility(INVISIBLE);
    }

    @Override
    public void hideHoldingImage() {
        findViewById(R.id.smp_error_holding_image).setVisibility(GONE);
    }

    @Override
    public void setHoldingImage(Bitmap artwork) {
        ImageView imageView = (ImageView) findViewById(R.id.smp_error_holding_image);
        imageView.setImageBitmap(artwork);
    }

    @Override
    public final void showError(SMPError error, ButtonEvent okEvent, ButtonEvent tryAgainEvent) {
        View errorMessage = findViewById(R.id.smp_error_popup);
        ((TextView) errorMessage.findViewById(R.id.smp_error_message)).setText(error.message());
        errorMessage.setVisibility(VISIBLE);

        // The holding image is always shown behind the error, whatever its visibility was before.
        showHoldingImage();
        // The callbacks are replaced on each call, so only the latest error's buttons act.
        this.buttonEvent = okEvent;
        this.tryAgainEvent = tryAgainEvent;
    }

    @Override
    public void showHoldingImage() {
        findViewById(R.id.smp_error_holding_image).setVisibility(VISIBLE);
    }
}
