/*
 * Shows a riddle. The riddle id from the launching intent goes to the view model's loadRiddle. The
 * binding's toolbar becomes the action bar with an up button that finishes the activity, and the
 * close button delegates to the view model's close.
 */
package com.quarator.bbcle.ui.riddle.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;

import app.analytics.AnalyticsTracker;
import app.base.BaseToolbarActivity;
import app.binding.RiddleBinding;

import uk.co.quarator.learningenglish.R;

public class RiddleActivity extends BaseToolbarActivity<RiddleBinding, RiddleViewModel> {

    private void bindToolbarAndHomeUp() {
        setSupportActionBar(getBinding().toolbar);
        setHomeAsUpEnabled(true);
    }

    /**
     * The riddle id is read into a variable named quizID. When the extra or the bundle is missing,
     * no riddle is requested.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            String quizID = getIntent().getStringExtra("EXTRA_RIDDLE_ID");
            if (quizID != null) {
                getViewModel().loadRiddle(quizID);
            }
        }
    }

    private void initView() {
        bindToolbarAndHomeUp();
        getBinding().closeButton.setOnClickListener(v -> getViewModel().close());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_riddle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page tracking uses the same names as the quiz screen.
        AnalyticsTracker.getInstance().trackPage("quiz", "quiz");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
