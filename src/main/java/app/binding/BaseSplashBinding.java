/*
 * Declares the splash view model field for extending bindings and hands its third constructor
 * argument unchanged to ViewDataBinding as the local field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSplashBinding extends ViewDataBinding {
    protected BaseSplashBinding(Object component, View root, int fieldId) {
        super(component, root, fieldId);
    }

    // variables;
    protected com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel viewModel;
}
