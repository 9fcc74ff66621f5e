/*
 * Inflates the splash layout, and once the base activity's onCreate has run it hands control to
 * the view model's start.
 */
package com.quarator.bbcle.ui.splash.view;

import android.os.Bundle;

import com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel;

import app.base.BaseDataBindingActivity;
import app.binding.BaseSplashBinding;
import app.splash.view.SplashView;

import uk.co.quarator.learningenglish.R;

/**
 * The launcher: shows the splash layout while SplashViewModel runs the start-up tasks.
 */
public class SplashActivity extends BaseDataBindingActivity<BaseSplashBinding, SplashViewModel> implements SplashView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start runs on each onCreate, so a recreated activity runs the start-up steps again.
        getViewModel().start();
    }
}
