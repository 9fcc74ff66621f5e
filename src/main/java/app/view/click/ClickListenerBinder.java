package app.view.click;

import android.view.View;

import cg.a_2;

import if_.c_2;

import java.util.concurrent.TimeUnit;

public class ClickListenerBinder {
    /**
     * Clicks are pushed into clickStream and reach the listener through I(1, SECONDS) only while
     * the view is attached.
     */
    public static void bindDebouncedClick(final View view, final View.OnClickListener listener){
        final a_2 clickStream = a_2.R();

        view.setOnClickListener(clickStream::d);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private c_2 clickSubscription = null;

            @Override
            public void onViewAttachedToWindow(View v) {
                // A new subscription is made on each attach. The detach handler calls f() on the
                // last one stored.
                clickSubscription =
                        clickStream.I(1L, TimeUnit.SECONDS)
                                .E(listener::onClick, fh.a_2::e);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Null if the view is detached before it was ever attached.
                if(clickSubscription != null){
                    clickSubscription.f();
                }
            }
        });
    }
}
