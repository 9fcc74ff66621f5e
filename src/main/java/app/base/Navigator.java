/*
 * Starts activities from a held Context: newIntent builds an explicit intent for a screen class,
 * and startScreen launches it.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

public class Navigator {
    protected Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    protected Intent newIntent(final Class<?> screenType) {
        return new Intent(context, screenType);
    }

    protected void startActivity(final Intent intent) {
        context.startActivity(intent);
    }

    /**
     * startScreen calls context.startActivity directly, so a subclass that overrides startActivity
     * does not change it.
     */
    protected void startScreen(final Class<?> screenType) {
        Intent intent = newIntent(screenType);
        context.startActivity(intent);
    }
}
