/*
 * Moves an Analytics object through an Android Parcel. Both directions use an IdentityCollection,
 * so an object met twice in one pass is written once and comes back as one shared instance; the
 * nested Metadata is given the same collection. The Creator starts a fresh collection for each
 * parcel.
 */
package com.quarator.bbcle.logic.dataaccess.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Analytics: identity int, then the nested Metadata.
 */
public class Analytics$$Parcelable implements Parcelable, ParcelWrapper<Analytics> {
    private Analytics analytics;

    public static final Parcelable.Creator<Analytics$$Parcelable> CREATOR = new Creator<Analytics$$Parcelable>() {
        @Override
        public Analytics$$Parcelable createFromParcel(Parcel parcel) {
            return new Analytics$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Analytics$$Parcelable[] newArray(int size) {
            return new Analytics$$Parcelable[size];
        }
    };

    public Analytics$$Parcelable(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(analytics, parcel, flags, new IdentityCollection());
    }

    @Override
    public Analytics getParcel() {
        return analytics;
    }

    /**
     * On a repeat within this pass only the object's existing key is written; otherwise the new
     * key from put is written, followed by metadata, read by name from the private field.
     */
    public static void write(Analytics analytics, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(analytics);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(analytics));
        Metadata$$Parcelable.write(InjectionUtil.getField(Metadata.class, Analytics.class, analytics, "metadata"), parcel, flags, identityMap);
    }

    public static Analytics read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key returns the instance already built; if that key is only reserved, the object
        // is still being built and the reference would loop, so reading stops with an exception.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The new object is registered under a reserved key before Metadata is read, and under the
        // key from the parcel once its field is set.
        int reservation = identityMap.reserve();
        Analytics analytics = new Analytics();
        identityMap.put(reservation, analytics);
        InjectionUtil.setField(Analytics.class, analytics, "metadata", Metadata$$Parcelable.read(parcel, identityMap));
        identityMap.put(identity, analytics);
        return analytics;
    }
}
