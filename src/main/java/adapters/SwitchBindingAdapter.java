package adapters;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;

/**
 * The checked state of a bound switch, both ways.
 */
public class SwitchBindingAdapter {

    /**
     * On a change the listener (if any) runs first, then the two-way binding reads the new state.
     */
    public static void bindChecked(SwitchCompat view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener checkedChanged) {
        if (checkedChanged == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                checkedChanged.onChange();
            }
        });
    }

    /**
     * Sets the state only when it differs, so the listeners do not fire for an unchanged value.
     */
    public static void setChecked(SwitchCompat view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
