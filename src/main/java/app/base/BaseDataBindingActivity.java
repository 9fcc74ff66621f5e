/*
 * Inflates the activity layout through data binding and puts the injected view model into the
 * layout's viewModel variable. It then registers the view model as an observer of the activity
 * lifecycle.
 */
package app.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public abstract class BaseDataBindingActivity<B extends ViewDataBinding, V extends BaseViewModel> extends BaseActivity {
    private B binding;
    V viewModel;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        bindViewModel(binding);
    }

    public B getBinding() {
        return binding;
    }

    public V getViewModel() {
        return viewModel;
    }

    protected abstract int getLayoutId();

    protected void bindViewModel(B viewDataBinding) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs injection, so viewModel must be set by the time it returns, because
        // both the binding and addObserver read it.
        super.onCreate(savedInstanceState);
        initBinding();
        getLifecycle().addObserver(viewModel);
    }
}
