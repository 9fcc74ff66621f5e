/*
 * Builds a URL by substituting the given id into a fixed template, and holds the context only
 * through a weak reference.
 */
package riddle;

import android.content.Context;

import io.reactivex.Single;

import java.lang.ref.WeakReference;

public class WeakRiddleUrlProvider implements RiddleUrlProvider {
    private final WeakReference<Context> contextRef;

    public WeakRiddleUrlProvider(final Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Single<String> getRiddleUrl(final String riddleId) {
        // fromCallable defers the build until subscription, so a null id makes replace throw and
        // the subscriber receives it as an error.
        return Single.fromCallable(() -> buildRiddleUrl(riddleId));
    }

    private static String buildRiddleUrl(final String riddleId) throws Exception {
        return "https://www.riddle.com/a/{RIDDLE_ID}".replace("{RIDDLE_ID}", riddleId);
    }
}
