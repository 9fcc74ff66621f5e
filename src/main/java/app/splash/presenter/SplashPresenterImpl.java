package app.splash.presenter;

import android.content.Intent;

import com.quarator.bbcle.ui.main.view.MainActivity;
import com.quarator.bbcle.ui.splash.view.SplashActivity;

/**
 * Starts MainActivity and closes the splash screen, so back does not return to it.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private final SplashActivity activity;

    public SplashPresenterImpl(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openMainScreen() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
