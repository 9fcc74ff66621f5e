/*
 * Carries a label, three flags and a Context through a parcel. It writes fields 1 to 5 with the
 * ids ContextInfoCreator reads back.
 */
package parcel;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableContextInfo extends oa.a_2 {
    public static final Parcelable.Creator<ParcelableContextInfo> CREATOR = new ContextInfoCreator();

    private final String label;
    private final boolean visible;
    private final boolean enabled;
    private final Context context;
    private final boolean cancelable;

    ParcelableContextInfo(String label, boolean visible, boolean enabled, IBinder context, boolean cancelable) {
        this.label = label;
        this.visible = visible;
        this.enabled = enabled;
        // The IBinder is passed through va helpers and the result is cast to Context, so a result
        // of another type throws ClassCastException here.
        this.context = (Context) va.b_2.j(va.a_2.a_3.i(context));
        this.cancelable = cancelable;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int v = oa.c_2.a(out);
        oa.c_2.n(out, 1, this.label, false);
        oa.c_2.c(out, 2, this.visible);
        oa.c_2.c(out, 3, this.enabled);
        // Field 4 is written as an IBinder derived from the stored Context.
        oa.c_2.h(out, 4, (IBinder) va.b_2.g0(this.context), false);
        oa.c_2.c(out, 5, this.cancelable);
        oa.c_2.b(out, v);
    }
}
