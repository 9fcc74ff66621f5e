/*
 * A prompt view that inflates its layout into itself, starts hidden, and shows or hides itself
 * using the text and button callbacks from a PromptViewModel. Both show and hide post their work
 * to the main looper. Callers on any thread therefore get their UI updates on the main thread, in
 * the order they were posted.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.quarator.avp_droid.R;

final class CustomViewMediaPlayerPromptView extends LinearLayout implements PromptView {
    public CustomViewMediaPlayerPromptView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.smp_media_playout_prompt,
                this, true);
        setVisibility(GONE);

        // An empty click listener makes the whole view clickable, so taps on the prompt are
        // consumed instead of reaching the views beneath it.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
    }

    @Override
    public void hide() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }

    @Override
    public void show(
            final PromptViewModel promptViewModel,
            final PromptView.Listener promptViewListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((TextView)findViewById(R.id.smp_title)).setText(promptViewModel.title);
                ((TextView)findViewById(R.id.smp_message)).setText(promptViewModel.message);
                // Button listeners are replaced on every show, so only the listener from the
                // latest show receives clicks.
                Button neutralButton = (Button) findViewById(R.id.smp_neutral);
                neutralButton.setText(promptViewModel.deferActionText);
                neutralButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       promptViewListener.neutralActionPerformed();
                    }
                });

                Button positiveButton = (Button) findViewById(R.id.smp_positive);
                positiveButton.setText(promptViewModel.positiveActionText);
                positiveButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptViewListener.positiveActionPerformed();
                    }
                });

                // Visibility changes last, so the prompt appears only after its text and listeners
                // are set.
                setVisibility(VISIBLE);
            }
        });
    }
}
