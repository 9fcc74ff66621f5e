package riddle;

import android.content.Context;

import ff.s_2;

import java.lang.ref.WeakReference;

public class WeakRiddleUrlProvider implements RiddleUrlProvider {
    private final WeakReference<Context> contextRef;

    public WeakRiddleUrlProvider(final Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public s_2<String> getRiddleUrl(final String riddleId) {
        return s_2.d(() -> buildRiddleUrl(riddleId));
    }

    private static String buildRiddleUrl(final String riddleId) throws Exception {
        return "https://www.riddle.com/a/{RIDDLE_ID}".replace("{RIDDLE_ID}", riddleId);
    }
}
