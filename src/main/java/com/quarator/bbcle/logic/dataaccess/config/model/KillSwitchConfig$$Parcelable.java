package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelIdentityContext;
import parcelsupport.ParcelFieldAccess;
import parcelsupport.ParcelWrapper;
import parcelsupport.InstanceLoopException;

public class KillSwitchConfig$$Parcelable implements Parcelable, ParcelWrapper<KillSwitchConfig> {
    private KillSwitchConfig killSwitchConfig;

    /**
     * A fresh identity context per unparcel limits id matching to a single parcel.
     */
    public static final Parcelable.Creator<KillSwitchConfig$$Parcelable> CREATOR = new Parcelable.Creator<KillSwitchConfig$$Parcelable>() {
        @Override
        public KillSwitchConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new KillSwitchConfig$$Parcelable(read(parcel, new ParcelIdentityContext()));
        }

        @Override
        public KillSwitchConfig$$Parcelable[] newArray(int size) {
            return new KillSwitchConfig$$Parcelable[size];
        }

    };

    /**
     * Returning 0 declares that no file descriptors are carried.
     */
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
        write(killSwitchConfig, parcel, parcelableFlags, new ParcelIdentityContext());
    }

    /**
     * Fields go out as message, title, then enabled. Read must consume them in the same order,
     * which is not declaration order.
     */
    public static void write(KillSwitchConfig config, Parcel parcel, int parcelableFlags, ParcelIdentityContext identityContext) {
        int identity = identityContext.getId(config);
        // If this instance was written earlier in the same parcel, only its id is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityContext.assignId(config));
            parcel.writeString(ParcelFieldAccess.get(String.class, KillSwitchConfig.class, config, "message"));
            parcel.writeString(ParcelFieldAccess.get(String.class, KillSwitchConfig.class, config, "title"));
            parcel.writeString(ParcelFieldAccess.get(String.class, KillSwitchConfig.class, config, "enabled"));
        }
    }

    public static KillSwitchConfig read(Parcel parcel, ParcelIdentityContext identityContext) {
        int identity = parcel.readInt();
        if (identityContext.isSeen(identity)) {
            if (identityContext.isInProgress(identity)) {
                throw new InstanceLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (KillSwitchConfig) identityContext.getObject(identity);
            }
        } else {
            // The empty instance is registered before its fields are read, matching the loop check
            // used for nested types.
            int reservation = identityContext.reserveId();
            KillSwitchConfig config = new KillSwitchConfig();
            identityContext.putObject(reservation, config);
            ParcelFieldAccess.set(KillSwitchConfig.class, config, "message", parcel.readString());
            ParcelFieldAccess.set(KillSwitchConfig.class, config, "title", parcel.readString());
            ParcelFieldAccess.set(KillSwitchConfig.class, config, "enabled", parcel.readString());
            // Stored under the parcel's id so later references to it resolve to this instance.
            identityContext.putObject(identity, config);
            return config;
        }
    }
}
