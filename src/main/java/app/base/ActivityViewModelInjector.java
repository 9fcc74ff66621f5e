/*
 * Assigns a view model to a BaseDataBindingActivity's package-private field, which must be set
 * before that activity's onCreate binds and observes it.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public final class ActivityViewModelInjector<B extends ViewDataBinding, V extends BaseViewModel> {
    public static <B extends ViewDataBinding, V extends BaseViewModel> void setViewModel(BaseDataBindingActivity<B, V> instance, V viewModel) {
        instance.viewModel = viewModel;
    }
}
