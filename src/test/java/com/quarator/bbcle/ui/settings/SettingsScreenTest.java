/*
 * Builds the settings activity with a fake sync setting and a real settings presenter, both
 * injected through the test application, then drives its listeners and bound views. Turning the
 * switch on must store true and show a container that was hidden before. The clicks that follow
 * must flush exactly once and finish the activity.
 */
package com.quarator.bbcle.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quarator.bbcle.ui.ScreensTestApp;
import com.quarator.bbcle.ui.settings.view.SettingsActivity;
import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.ActivityViewModelInjector;
import app.settings.sync.SyncSettings;
import presenter.SettingsPresenterImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApp.class)
public class SettingsScreenTest {

    @Test
    public void syncSwitchShowsTheHistoryEntriesClearEmptiesItAndCloseFinishes() {
        List<String> calls = new ArrayList<>();
        // A one-element array lets the anonymous fake change the flag, which a captured local
        // variable could not do.
        boolean[] enabled = {false};
        SyncSettings sync = new SyncSettings() {
            @Override public void setEnabled(boolean on) { enabled[0] = on; }
            @Override public boolean isEnabled() { return enabled[0]; }
            // Readiness always reads false, and writes to it are ignored.
            @Override public boolean isReady() { return false; }
            @Override public void setReady(boolean ready) { }
            @Override public void flush() { calls.add("flush"); }
        };
        ScreensTestApp.injector = instance -> {
            SettingsActivity activity = (SettingsActivity) instance;
            ActivityViewModelInjector.setViewModel(activity, new SettingsViewModel(activity, sync,
                    new SettingsPresenterImpl(activity), null, null, null));
        };

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.getBinding().executePendingBindings();
        SettingsViewModel viewModel = activity.getViewModel();
        // Sync is off at start, so the container is hidden.
        assertEquals(View.GONE, activity.getBinding().logoutContainer.getVisibility());

        // The listener is called directly, with no view, just as the switch would call it when
        // turned on.
        viewModel.moreCheckedListener.onCheckedChanged(null, true);
        activity.getBinding().executePendingBindings();
        assertEquals(View.VISIBLE, activity.getBinding().logoutContainer.getVisibility());
        // Together, the title click and the frame click are expected to produce one flush and to
        // finish the activity.
        activity.getBinding().titleText.performClick();
        viewModel.settingsFrameClickListener.onClick(null);
        // Idling runs the main-looper work the clicks queued before the checks are made.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(enabled[0]);
        assertEquals(Arrays.asList("flush"), calls);
        assertTrue(activity.isFinishing());
    }
}
