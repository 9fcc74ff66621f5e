/*
 * Holds an enabled flag, an optional string and a state index, and writes them to a parcel as
 * fields 1 to 3.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import javax.annotation.Nullable;

public final class StateHolder extends oa.a_2 {
    public static final Parcelable.Creator<StateHolder> CREATOR = new StateHolderCreator();

    private final boolean enabled;

    @Nullable
    private final String value;
    private final int stateIndex;

    StateHolder(boolean enabled, String value, int stateIndex) {
        this.enabled = enabled;
        this.value = value;
        // Inputs 0 to 4 are stored unchanged and anything else becomes 0. For example, 2 maps to 3
        // and is stored as 2, while 7 maps to 1 and is stored as 0.
        this.stateIndex = ValueMapper.toValue(stateIndex) - 1;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final int getState() {
        // Reports the stored index plus one, so a stored 2 reads as 3.
        return ValueMapper.toValue(this.stateIndex);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int v = oa.c_2.a(out);
        oa.c_2.c(out, 1, this.enabled);
        oa.c_2.n(out, 2, this.value, false);
        oa.c_2.i(out, 3, this.stateIndex);
        oa.c_2.b(out, v);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
