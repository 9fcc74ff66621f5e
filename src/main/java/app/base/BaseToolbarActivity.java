package app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public abstract class BaseToolbarActivity<B extends ViewDataBinding, V extends BaseViewModel>
    extends BaseDataBindingActivity<B, V> {

    /**
     * Does nothing when getSupportActionBar() returns null, so callers need no null check of their own.
     */
    protected void setHomeAsUpEnabled(final boolean visible) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
