/*
 * Builds one intent for FullScreenPlayoutActivity carrying a theme id and the mode factory, and
 * serves both the full-screen-only and the embedded-to-full-screen actions.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import android.content.Context;
import android.content.Intent;

import uk.co.quarator.smpan.ui.SMPTheme;

/**
 * Starts FullScreenPlayoutActivity with the theme and the mode it runs in.
 */
public final class FullScreenPlayoutActivityStarter implements FullScreenOnlyAction, EmbeddedToFullScreenAction {
    private final Context context;
    private final Mode.ModeFactory modeFactory;

    public FullScreenPlayoutActivityStarter(Context context, Mode.ModeFactory modeFactory) {
        // Keeping only the application context means the starter holds no reference to the
        // activity that created it.
        this.context = context.getApplicationContext();
        this.modeFactory = modeFactory;
    }

    @Override
    public void run(SMPTheme theme) {
        Intent intent = new Intent(context, FullScreenPlayoutActivity.class);
        // Required because startActivity is called from an application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null theme is sent as -1.
        intent.putExtra("theme", theme == null ? -1 : theme.styleId());
        // ModeFactory extends Serializable, which lets it travel as an intent extra.
        intent.putExtra("modefactory", modeFactory);
        context.startActivity(intent);
    }
}
