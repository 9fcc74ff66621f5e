/*
 * Home screen fragment that links its layout binding to a HomeViewModel and implements the three
 * home dialogs. Each dialog uses the app's dialog theme and cannot be cancelled with back or an
 * outside touch, so the user must press its single button; the force upgrade and kill switch
 * buttons both end the hosting activity.
 */
package home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.base.BaseDataBindingFragment;
import app.binding.HomeBaseBinding;

import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;
import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;

import utils.ConnectivityChecker;

import screens.ScreenCallbacks;

import uk.co.quarator.learningenglish.R;

public class HomeFragment extends BaseDataBindingFragment<HomeBaseBinding, HomeViewModel> implements HomeDialogView, ScreenCallbacks {

    private static void cancelDialog(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

    /**
     * Opens the config's button URL through a view intent, then finishes the activity.
     */
    private void openUpgradeLink(final ForceUpgradeConfig config, final DialogInterface dialog, final int id) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(config.getButton().getUrl()));

        startActivity(intent);

        requireActivity().finish();
    }

    /**
     * Kill switch button handler: pressing it closes the hosting activity as well.
     */
    private void finishOnDismiss(final DialogInterface dialog, final int id) {
        requireActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is given this fragment's binding once the view exists.
        getViewModel().attachBinding(getBinding());
    }

    @Override
    public SpannableString getSubtitle() {
        return null;
    }

    @Override
    public void showOfflineDialog() {
        // Shown only when there is no connection at call time; otherwise the call does nothing.
        if (!ConnectivityChecker.isConnected(requireContext())) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DialogTheme));

            builder.setTitle(getString(R.string.offline_no_internet));
            builder.setMessage(getString(R.string.offline_internet_connection));


            builder.setCancelable(false);

            // OK only cancels the dialog; unlike the other two dialogs, it leaves the activity
            // running.
            builder.setPositiveButton(getString(uk.co.quarator.avp_droid.R.string.ok), HomeFragment::cancelDialog);

            final AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void showForceUpgrade(final ForceUpgradeConfig config) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DialogTheme));


        builder.setTitle(config.getTitle());
        builder.setMessage(config.getMessage());


        // Not cancelable, so back press cannot skip the upgrade; the button is the only way out.
        builder.setCancelable(false);

        // The button's text and target URL both come from the config's button entry.
        builder.setPositiveButton(config.getButton().getTitle(), (dialog, id) -> openUpgradeLink(config, dialog, id));

        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showKillSwitch(final KillSwitchConfig config) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireContext(), R.style.DialogTheme));


        builder.setTitle(config.getTitle());
        builder.setMessage(config.getMessage());


        builder.setCancelable(false);

        builder.setPositiveButton(getString(uk.co.quarator.avp_droid.R.string.ok), this::finishOnDismiss);

        final AlertDialog alert = builder.create();
        alert.show();
    }

}
