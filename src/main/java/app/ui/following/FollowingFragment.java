/*
 * Fragment for the following screen. It inflates its layout through the data-binding base class,
 * hands the binding to its view model once the view exists, and returns null from getSubtitle.
 */
package app.ui.following;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import app.base.BaseDataBindingFragment;
import app.binding.FollowingBinding;

import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;

import screens.ScreenCallbacks;

public class FollowingFragment extends BaseDataBindingFragment<FollowingBinding, FollowingViewModel> implements FollowingSource, ScreenCallbacks {
    @Override
    protected int getLayoutId() {
        return uk.co.quarator.learningenglish.R.layout.fragment_following;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class finishes its own view setup before the
        // view model receives the binding.
        getViewModel().setBinding(getBinding());
    }

    @Override
    public SpannableString getSubtitle() {
        return null;
    }
}
