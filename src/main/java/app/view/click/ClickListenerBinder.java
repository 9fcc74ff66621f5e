package app.view.click;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public class ClickListenerBinder {
    /**
     * Clicks are pushed into clickStream and reach the listener through throttleFirst(1, SECONDS) only while
     * the view is attached.
     */
    public static void bindDebouncedClick(final View view, final View.OnClickListener listener){
        final PublishSubject<View> clickStream = PublishSubject.create();

        view.setOnClickListener(clickStream::onNext);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private Disposable clickSubscription = null;

            {
                // Subscribe now if the view is already attached; no attach callback will come for it.
                if (view.getWindowToken() != null) {
                    onViewAttachedToWindow(view);
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                // A new subscription is made on each attach. The detach handler calls dispose() on the
                // last one stored.
                clickSubscription =
                        clickStream.throttleFirst(1L, TimeUnit.SECONDS)
                                .subscribe(listener::onClick, RxJavaPlugins::onError);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Null if the view is detached before it was ever attached.
                if(clickSubscription != null){
                    clickSubscription.dispose();
                }
            }
        });
    }
}
