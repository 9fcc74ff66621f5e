package historyui;

import android.os.Bundle;
import android.view.View;

import com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel;

import app.base.BaseDataBindingFragment;
import app.binding.HistoryBinding;
import historystore.HistoryStore;

import uk.co.quarator.learningenglish.R;

/**
 * History page of the my-learning tab: the lessons visited, newest data from HistoryViewModel.
 */
public class HistoryFragment extends BaseDataBindingFragment<HistoryBinding, HistoryViewModel> implements HistoryStore {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().setBinding(getBinding());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads again each time the page is shown, so lessons opened since are listed.
        if (isVisibleToUser) {
            getViewModel().startLoading();
        }
    }
}
