/*
 * Carries a KillSwitchConfig across an Android Parcel as three strings in a fixed order and
 * rebuilds it from them. An IdentityCollection shared with the caller makes a repeated instance be
 * written as its number alone and read back as the same object. Fields are read and set by their
 * string names.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KillSwitchConfig$$Parcelable implements Parcelable, ParcelWrapper<KillSwitchConfig> {
    private KillSwitchConfig killSwitchConfig;

    /**
     * Android finds this field by the exact name CREATOR. Each standalone read starts with an
     * empty identity map.
     */
    public static final Parcelable.Creator<KillSwitchConfig$$Parcelable> CREATOR = new Parcelable.Creator<KillSwitchConfig$$Parcelable>() {
        @Override
        public KillSwitchConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new KillSwitchConfig$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public KillSwitchConfig$$Parcelable[] newArray(int size) {
            return new KillSwitchConfig$$Parcelable[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    public KillSwitchConfig$$Parcelable(KillSwitchConfig config) {
        this.killSwitchConfig = config;
    }

    @Override
    public KillSwitchConfig getParcel() {
        return killSwitchConfig;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        write(killSwitchConfig, parcel, parcelableFlags, new IdentityCollection());
    }

    /**
     * The order is message, title, enabled, and read must use the same sequence.
     */
    public static void write(KillSwitchConfig config, Parcel parcel, int parcelableFlags, IdentityCollection identityContext) {
        int identity = identityContext.getKey(config);
        if (identity != -1) {
            // An already-written instance is emitted as its key only, with no fields after it.
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityContext.put(config));
            parcel.writeString(InjectionUtil.getField(String.class, KillSwitchConfig.class, config, "message"));
            parcel.writeString(InjectionUtil.getField(String.class, KillSwitchConfig.class, config, "title"));
            parcel.writeString(InjectionUtil.getField(String.class, KillSwitchConfig.class, config, "enabled"));
        }
    }

    public static KillSwitchConfig read(Parcel parcel, IdentityCollection identityContext) {
        int identity = parcel.readInt();
        if (identityContext.containsKey(identity)) {
            // A key that is still reserved belongs to an object not yet finished, which signals a
            // loop in the data.
            if (identityContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (KillSwitchConfig) identityContext.get(identity);
            }
        } else {
            // The slot is reserved and filled before the strings are read, in the same pattern as
            // the other wrappers.
            int reservation = identityContext.reserve();
            KillSwitchConfig config = new KillSwitchConfig();
            identityContext.put(reservation, config);
            InjectionUtil.setField(KillSwitchConfig.class, config, "message", parcel.readString());
            InjectionUtil.setField(KillSwitchConfig.class, config, "title", parcel.readString());
            InjectionUtil.setField(KillSwitchConfig.class, config, "enabled", parcel.readString());
            // Stores the finished object under the key from the parcel so later references to it
            // resolve to this instance.
            identityContext.put(identity, config);
            return config;
        }
    }
}
