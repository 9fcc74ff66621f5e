/*
 * Screen fragment for the all-programmes list: the data-binding base class inflates the
 * fragment_all_programmes layout, and once the view exists the fragment gives its binding to the
 * view model, which then drives the bound views.
 */
package app.allprogrammes;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.quarator.bbcle.ui.allprogrammes.viewmodel.AllProgrammesViewModel;

import app.base.BaseDataBindingFragment;
import app.binding.AllProgrammesBaseBinding;
import screens.ScreenCallbacks;

import uk.co.quarator.learningenglish.R;

public class AllProgrammesFragment extends BaseDataBindingFragment<AllProgrammesBaseBinding, AllProgrammesViewModel>
        implements AllProgrammesView, ScreenCallbacks {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_programmes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().setBinding(getBinding());
    }

    @Override
    public SpannableString getSubtitle() {
        // No subtitle is supplied for this screen.
        return null;
    }
}
