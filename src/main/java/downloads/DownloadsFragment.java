/*
 * Shows the downloads screen. Once the view exists, it hands its data binding to the
 * DownloadsViewModel. It also serves as the DownloadsView, showing a media file's dialog and
 * passing the delete action through to it.
 */
package downloads;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;
import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;

import uk.co.quarator.learningenglish.R;

import app.base.BaseDataBindingFragment;
import app.binding.DownloadsBinding;
import screens.ScreenCallbacks;
import dialog.DialogFactory;

public class DownloadsFragment extends BaseDataBindingFragment<DownloadsBinding, DownloadsViewModel> implements DownloadsView, ScreenCallbacks {

    /**
     * Set by DownloadsFragmentInjector; it must be assigned before showDownloadDialog is called.
     */
    DialogFactory dialogFactory;

    private void loadDownloads() {
        getViewModel().setBinding(getBinding());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloads;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the base class's onViewCreated, so the binding passed to the view model
        // comes from that step.
        loadDownloads();
    }

    @Override
    public SpannableString getSubtitle() {
        return null;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment itself serves as the lifecycle owner.
        return this;
    }

    @Override
    public void showDownloadDialog(MediaFile mediaFile, Runnable onDeleteListener) {
        dialogFactory.createMediaDialog(getContext(), mediaFile, onDeleteListener).show();
    }
}
