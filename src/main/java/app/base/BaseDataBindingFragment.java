/*
 * Fragment counterpart of the data-binding activity base: onCreateView inflates the layout, sets
 * its viewModel variable, registers the view model with the fragment lifecycle and returns the
 * binding root.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public abstract class BaseDataBindingFragment<B extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment {

    private B binding;
    V viewModel;

    private void createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        createBinding(inflater, container);
        // This uses the fragment's own lifecycle, not its view's. onCreateView can run again when
        // the view is recreated, and each run makes a new binding.
        getLifecycle().addObserver(viewModel);
        return binding.getRoot();
    }
}
