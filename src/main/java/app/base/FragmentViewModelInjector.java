/*
 * Assigns a view model to a BaseDataBindingFragment's package-private field; onCreateView reads it
 * for the binding and the lifecycle observer, so it must be set first.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public final class FragmentViewModelInjector<B extends ViewDataBinding, V extends BaseViewModel> {
    public static <B extends ViewDataBinding, V extends BaseViewModel> void setViewModel(BaseDataBindingFragment<B, V> instance, V viewModel) {
        instance.viewModel = viewModel;
    }
}
