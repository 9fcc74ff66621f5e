/*
 * Shows the settings layout under a toolbar that becomes the action bar with an up arrow. Pressing
 * that arrow finishes the activity, and any other menu item goes on to the base class.
 */
package com.quarator.bbcle.ui.settings.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;

import app.base.BaseToolbarActivity;
import app.binding.BaseSettingsBinding;
import view.SettingsView;

import uk.co.quarator.learningenglish.R;

/**
 * Settings screen, opened from the logo on the main screen's toolbar.
 */
public class SettingsActivity extends BaseToolbarActivity<BaseSettingsBinding, SettingsViewModel> implements SettingsView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(getBinding().toolbar);
        setHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the up arrow enabled in onCreate, and
        // returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
