/*
 * Shows one programme. The programme arrives as a Parceler-wrapped extra and is unwrapped in
 * handleArguments, then handed to the view model, which loads its data. The activity implements
 * ProgrammeView so the view model can ask it for an unfollow confirmation dialog and a followed
 * snackbar. Confirming the dialog calls back into the view model's unfollow, and the Up button
 * finishes the activity.
 */
package com.quarator.bbcle.ui.programme.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.base.BaseToolbarActivity;
import app.binding.ProgrammeBaseBinding;
import programmeview.ProgrammeView;
import font.FontUtils;
import snackbar.SnackbarUtils;

import org.parceler.Parcels;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;

import uk.co.quarator.learningenglish.R;

public class ProgrammeActivity extends BaseToolbarActivity<ProgrammeBaseBinding, ProgrammeViewModel>
        implements ProgrammeView {

    private void setupViews() {
        setSupportActionBar(getBinding().toolbar);
        setHomeAsUpEnabled(true);
    }

    private void initialise() {
        setupViews();
    }

    private void onUnfollowConfirmed(DialogInterface dialog, int which) {
        // The dialog is cancelled before unfollow runs, so it closes whatever unfollow then does.
        dialog.cancel();
        getViewModel().unfollow();
    }

    /**
     * Static because it only cancels the dialog; it serves as the negative button's handler.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);

        // If the bundle or its EXTRA_PROGRAMME entry is missing, setProgramme is never called, so
        // no data is loaded.
        if (bundle != null) {
            Parcelable programmeJson = bundle.getParcelable("EXTRA_PROGRAMME");
            if (programmeJson != null) {
                Programme programme = (Programme) Parcels.unwrap(programmeJson);
                getViewModel().setProgramme(programme);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programme;
    }

    @Override
    public void showUnfollowDialog(String programmeName) {
        // The theme wrapper applies DialogTheme to the dialog. The title is filled in with the
        // programme name, and every label goes through FontUtils.applyFont with the medium or bold
        // typeface file.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.DialogTheme));

        dialogBuilder.setTitle(FontUtils.applyFont(getString(R.string.programme_unfollow_dialog_title,
                programmeName), "bbcreithsans_md.ttf", getApplicationContext()));

        dialogBuilder.setPositiveButton(FontUtils.applyFont(getString(R.string.programme_unfollow_dialog_positive_button),
                "bbcreithsans_bd.ttf", getApplicationContext()), this::onUnfollowConfirmed);

        dialogBuilder.setNegativeButton(FontUtils.applyFont(getString(R.string.cancel),
                "bbcreithsans_bd.ttf", getApplicationContext()), ProgrammeActivity::dismissDialog);

        dialogBuilder.create().show();
    }

    @Override
    public void showFollowedMessage(String programmeName) {
        // The message string is formatted with the programme name and shown on the coordinator
        // layout.
        String followedMessage = getString(R.string.my_learning_following_followed_message, programmeName);

        SnackbarUtils.make(getBinding().coordinatorLayout, followedMessage)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialise();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
