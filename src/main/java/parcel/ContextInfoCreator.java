/*
 * Rebuilds a ParcelableContextInfo from a parcel by reading tagged fields until the end position
 * taken at the start. It uses the same field ids 1 to 5 that ParcelableContextInfo.writeToParcel
 * writes.
 */
package parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContextInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int v = oa.b_2.u(in);
        String label = null;
        IBinder context = null;
        // Fields missing from the parcel keep these defaults: null for label and context, false
        // for each flag.
        boolean visible = false;
        boolean enabled = false;
        boolean cancelable = false;
        while (in.dataPosition() < v) {
            int u = oa.b_2.n(in);
            switch (oa.b_2.i(u)) {
                case 1:
                    label = oa.b_2.d(in, u);
                    break;
                case 2:
                    visible = oa.b_2.j(in, u);
                    break;
                case 3:
                    enabled = oa.b_2.j(in, u);
                    break;
                case 4:
                    context = oa.b_2.o(in, u);
                    break;
                case 5:
                    cancelable = oa.b_2.j(in, u);
                    break;
                // Ids other than 1 to 5 land here, so the switch never assigns them.
                default:
                    oa.b_2.t(in, u);
            }
        }
        oa.b_2.h(in, v);
        return new ParcelableContextInfo(label, visible, enabled, context, cancelable);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is sized but left unfilled, as the Parcelable.Creator contract expects.
        return new ParcelableContextInfo[size];
    }
}
