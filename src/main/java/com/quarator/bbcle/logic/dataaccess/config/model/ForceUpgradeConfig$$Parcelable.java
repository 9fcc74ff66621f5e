package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelIdentityContext;
import parcelsupport.ParcelFieldAccess;
import parcelsupport.ParcelWrapper;
import parcelsupport.InstanceLoopException;

public class ForceUpgradeConfig$$Parcelable implements Parcelable, ParcelWrapper<ForceUpgradeConfig> {
    private ForceUpgradeConfig forceUpgradeConfig;

    /**
     * A new identity context per unparcel means repeated references are merged only within one
     * parcel.
     */
    public static final Parcelable.Creator<ForceUpgradeConfig$$Parcelable> CREATOR = new Parcelable.Creator<ForceUpgradeConfig$$Parcelable>() {
        @Override
        public ForceUpgradeConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new ForceUpgradeConfig$$Parcelable(read(parcel, new ParcelIdentityContext()));
        }

        @Override
        public ForceUpgradeConfig$$Parcelable[] newArray(int size) {
            return new ForceUpgradeConfig$$Parcelable[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ForceUpgradeConfig$$Parcelable(ForceUpgradeConfig config) {
        this.forceUpgradeConfig = config;
    }

    @Override
    public ForceUpgradeConfig getParcel() {
        return forceUpgradeConfig;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        write(forceUpgradeConfig, parcel, parcelableFlags, new ParcelIdentityContext());
    }

    /**
     * Fields go out as button, message, title, then enabled. Read must use the same order, which
     * is not declaration order.
     */
    public static void write(ForceUpgradeConfig config, Parcel parcel, int parcelableFlags, ParcelIdentityContext identityContext) {
        int identity = identityContext.getId(config);
        // If the instance is already in this parcel, only its id is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityContext.assignId(config));
            // The nested button shares this identity context, so an instance referenced twice is
            // written once.
            ForceUpgradeButtonConfig$$Parcelable.write(ParcelFieldAccess.get(ForceUpgradeButtonConfig.class, ForceUpgradeConfig.class, config, "button"), parcel, parcelableFlags, identityContext);
            parcel.writeString(ParcelFieldAccess.get(String.class, ForceUpgradeConfig.class, config, "message"));
            parcel.writeString(ParcelFieldAccess.get(String.class, ForceUpgradeConfig.class, config, "title"));
            parcel.writeString(ParcelFieldAccess.get(String.class, ForceUpgradeConfig.class, config, "enabled"));
        }
    }

    public static ForceUpgradeConfig read(Parcel parcel, ParcelIdentityContext identityContext) {
        int identity = parcel.readInt();
        if (identityContext.isSeen(identity)) {
            if (identityContext.isInProgress(identity)) {
                throw new InstanceLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ForceUpgradeConfig) identityContext.getObject(identity);
            }
        } else {
            // The instance is registered before the nested button is read so a reference looping
            // back to it is caught as in progress.
            int reservation = identityContext.reserveId();
            ForceUpgradeConfig config = new ForceUpgradeConfig();
            identityContext.putObject(reservation, config);
            ParcelFieldAccess.set(ForceUpgradeConfig.class, config, "button", ForceUpgradeButtonConfig$$Parcelable.read(parcel, identityContext));
            ParcelFieldAccess.set(ForceUpgradeConfig.class, config, "message", parcel.readString());
            ParcelFieldAccess.set(ForceUpgradeConfig.class, config, "title", parcel.readString());
            ParcelFieldAccess.set(ForceUpgradeConfig.class, config, "enabled", parcel.readString());
            // Stored under the parcel's id so later references resolve to this same instance.
            identityContext.putObject(identity, config);
            return config;
        }
    }
}
