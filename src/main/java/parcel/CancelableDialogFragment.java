package parcel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CancelableDialogFragment extends DialogFragment {
    private DialogInterface.OnCancelListener cancelListener;

    private Dialog dialog;
    private Dialog fallbackDialog;

    /**
     * Creates a new instance of a fragment displaying the given {@link Dialog}. The cancel and
     * dismiss listeners of the {@link Dialog} are cleared.
     *
     * @param dialog an {@link Dialog} to be displayed by this fragment.
     * @param cancelListener Optional listener to be executed on dialog cancel.
     * @return a DialogFragment for displaying the given {@link Dialog}.
     */
    public static CancelableDialogFragment newInstance(@NonNull Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        CancelableDialogFragment dialogFragment = new CancelableDialogFragment();

        Dialog localDialog = Objects.requireNonNull(dialog, "Cannot display null dialog");
        localDialog.setOnCancelListener(null);
        localDialog.setOnDismissListener(null);
        dialogFragment.dialog = localDialog;

        if (cancelListener != null) {
            dialogFragment.cancelListener = cancelListener;
        }

        return dialogFragment;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // No dialog was given: show nothing, but still return an empty dialog.
            setShowsDialog(false);
            if (fallbackDialog == null) {
                fallbackDialog = new AlertDialog.Builder(getActivity()).create();
            }
            return fallbackDialog;
        }
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
