/*
 * Wraps another MediaSelector so that its results reach the caller through an Android Handler
 * instead of directly. Each call passes the request unchanged to the delegate but swaps the
 * callback for a PostingCallback, which posts a Runnable to the Handler for every success or
 * error. The client's callback therefore runs on the Handler's thread, in the order the results
 * were posted.
 */
package mediaselector;

import errors.SelectorError;
import android.os.Handler;
import request.MediaRequest;
import request.SelectionRequest;

/**
 * Delegating MediaSelector that posts responses to a Handler.
 */
public final class HandlerMediaSelector implements MediaSelector {
    private MediaSelector delegate;
    private final Handler handler;

    public HandlerMediaSelector(MediaSelector delegate, Handler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    @Override
    public void select(SelectionRequest request, SelectionCallback callback) {
        // With DefaultMediaSelector as delegate, its select continues through its own request
        // method rather than this wrapper's, so the result is posted once, not twice.
        delegate.select(request, new PostingCallback(callback, handler));
    }

    @Override
    public final void request(MediaRequest request, SelectionCallback callback) {
        delegate.request(request, new PostingCallback(callback, handler));
    }

    /**
     * Never passes callbacks straight through to the client, always posts to a Handler.
     */
    private static class PostingCallback implements SelectionCallback {
        private final SelectionCallback callback;
        private Handler handler;

        public PostingCallback(SelectionCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void onError(final SelectorError error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }

        @Override
        public void onSuccess(final MediaSelection selection) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(selection);
                }
            });
        }
    }
}
