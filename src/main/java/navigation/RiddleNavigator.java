/*
 * Ends the screen by calling finish on the activity given at construction; close does nothing
 * else.
 */
package navigation;

import android.app.Activity;

/**
 * Closes the riddle screen.
 */
public class RiddleNavigator implements Navigator {

    private final Activity activity;

    public RiddleNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.finish();
    }
}
