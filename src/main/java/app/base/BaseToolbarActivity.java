package app.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public abstract class BaseToolbarActivity<B extends ViewDataBinding, V extends BaseViewModel>
    extends BaseDataBindingActivity<B, V> {
    private Toolbar toolbar;

    /**
     * Makes the layout's toolbar the action bar of the screen.
     */
    protected void setToolbar(final Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Does nothing when getSupportActionBar() returns null, so callers need no null check of their own.
     */
    protected void setProgressVisible(final boolean visible) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
