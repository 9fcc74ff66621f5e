/*
 * Hosts the player in a full-screen activity. onCreate applies the theme from the launching
 * intent, inflates the playout layout and sets up system UI hiding on its container. It then hands
 * that container, the SMP from the static holder and the intent's mode factory to a
 * FullScreenPlayoutController. Back presses, stop and destroy are forwarded to that controller,
 * which calls back through FullScreenContainer, for example to finish the activity.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.ui.systemui.SystemUIControlPluginFactory;
import uk.co.quarator.smpan.ui.systemui.SystemUiHider;

public class FullScreenPlayoutActivity extends FragmentActivity implements FullScreenContainer {

    private FullScreenPlayoutController fullScreenPlayoutController;
    private static final int HIDER_FLAGS = 6;

    private SystemUiHider mSystemUiHider;

    /**
     * Runs before super.onCreate in onCreate so the theme applies to the views created afterwards.
     * -1 means no theme extra was given, and the activity's default theme is kept.
     */
    private void applyThemeFromIntent() {
        Intent intent = getIntent();
        int theme = intent.getIntExtra("theme", -1);
        if (theme != -1) setTheme(theme);
    }

    /**
     * Reads the serialized mode factory stored in the intent under "modefactory"; the controller
     * builds its Mode from it.
     */
    protected Mode.ModeFactory getMode() {
        Intent intent = getIntent();
        return (Mode.ModeFactory) intent.getSerializableExtra("modefactory");
    }

    @Override
    public boolean isInMultiWindowMode() {
        // Multi-window mode exists only from API level N. On older versions this returns false
        // without calling the super method.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && super.isInMultiWindowMode();
    }

    @Override
    public void lockToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onBackPressed(){
        // The default back handling is not run; what happens is left to the controller's mode,
        // which receives the isVideo flag.
        fullScreenPlayoutController.backPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyThemeFromIntent();
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN);

        setContentView(R.layout.smp_playout_activity);

        int containerId = R.id.smp_playout_container;
        final View playoutContainerViewgroup = findViewById(containerId);

        mSystemUiHider = SystemUiHider.getInstance(this, playoutContainerViewgroup, HIDER_FLAGS);
        mSystemUiHider.setup();

        // This is the same view as playoutContainerViewgroup, looked up again and cast to
        // ViewGroup for the controller.
        ViewGroup fullscreenContainer = (ViewGroup) findViewById(containerId);
        // SMPHolder.getSMP returns null if nothing was set, and the controller then finishes this
        // activity straight away.
        fullScreenPlayoutController = new FullScreenPlayoutController(getMode(), SMPHolder.getSMP(), this, fullscreenContainer, new SystemUIControlPluginFactory());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fullScreenPlayoutController.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        fullScreenPlayoutController.onStop();
    }

    /**
     * Carries the SMP from AndroidUINavigationController to this activity outside the intent. It
     * holds one instance at a time, overwritten on each set and never cleared by this class.
     */
    public static final class SMPHolder {
        private static SMP smpInstance;

        public static SMP getSMP() {
            return smpInstance;
        }

        public static void setSMP(SMP smp) {
            smpInstance = smp;
        }

    }
}
