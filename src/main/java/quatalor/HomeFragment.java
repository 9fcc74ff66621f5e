package quatalor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.appcompat.app.b_2;

import app.base.BaseDataBindingFragment;
import app.binding2.HomeBaseBinding;

import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;
import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;

import connectivity.ConnectivityChecker;

import screen.ScreenCallbacks;

import uk.co.quarator.learningenglish.R;

public class HomeFragment extends BaseDataBindingFragment<HomeBaseBinding, HomeViewModel> implements HomeDialogView, ScreenCallbacks {

    /**
     * Handler for the offline dialog. It only cancels, and the screen stays open.
     */
    private static void cancelDialog(final DialogInterface dialog, final int id) {
        dialog.cancel();
    }

    private void openUpgradeLink(final ForceUpgradeConfig config, final DialogInterface dialog, final int id) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null button or a null URL in the config throws here, before anything is launched.
        intent.setData(Uri.parse(config.getButton().getUrl()));

        // The link is launched before l().finish(), so it still opens once this screen closes.
        y1(intent);

        l().finish();
    }

    /**
     * Kill switch handler. Unlike the offline dialog it finishes instead of cancelling.
     */
    private void finishOnDismiss(final DialogInterface dialog, final int id) {
        l().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void K0(final View view, final Bundle savedInstanceState) {
        super.K0(view, savedInstanceState);
        getViewModel().attachBinding(getBinding());
    }

    @Override
    public SpannableString getSubtitle() {
        return null;
    }

    @Override
    public void showOfflineDialog() {
        // Shows nothing while connected, so callers can call this without checking first.
        if (!ConnectivityChecker.isConnected(r())) {

            final b_2.a_2 builder = new b_2.a_2(new k.d_2(r(), R.style.DialogTheme));

            builder.p(Q(R.string.offline_no_internet));
            builder.h(Q(R.string.offline_internet_connection));


            builder.d(false);

            builder.m(Q(uk.co.quarator.avp_droid.R.string.ok), HomeFragment::cancelDialog);

            final b_2 alert = builder.a();
            alert.show();
        }
    }

    @Override
    public void showForceUpgrade(final ForceUpgradeConfig config) {

        final b_2.a_2 builder = new b_2.a_2(new k.d_2(r(), R.style.DialogTheme));


        builder.p(config.getTitle());
        builder.h(config.getMessage());


        builder.d(false);

        // The lambda keeps the config that was shown, so the click opens that config's URL.
        builder.m(config.getButton().getTitle(), (dialog, id) -> openUpgradeLink(config, dialog, id));

        final b_2 alert = builder.a();
        alert.show();
    }

    @Override
    public void showKillSwitch(final KillSwitchConfig config) {

        final b_2.a_2 builder = new b_2.a_2(new k.d_2(r(), R.style.DialogTheme));


        builder.p(config.getTitle());
        builder.h(config.getMessage());


        builder.d(false);

        // The button label comes from the string resources, while title and message come from
        // config.
        builder.m(Q(uk.co.quarator.avp_droid.R.string.ok), this::finishOnDismiss);

        final b_2 alert = builder.a();
        alert.show();
    }

}
