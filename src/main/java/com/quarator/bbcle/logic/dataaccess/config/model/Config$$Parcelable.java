package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcelsupport.ParcelIdentityContext;
import parcelsupport.ParcelFieldAccess;
import parcelsupport.ParcelWrapper;
import parcelsupport.InstanceLoopException;

public class Config$$Parcelable implements Parcelable, ParcelWrapper<Config> {
    private Config config;

    /**
     * Each top-level unparcel starts a fresh identity context, so shared instances are only merged
     * within one parcel.
     */
    public static final Parcelable.Creator<Config$$Parcelable> CREATOR = new Parcelable.Creator<Config$$Parcelable>() {
        @Override
        public Config$$Parcelable createFromParcel(Parcel parcel) {
            return new Config$$Parcelable(read(parcel, new ParcelIdentityContext()));
        }

        @Override
        public Config$$Parcelable[] newArray(int size) {
            return new Config$$Parcelable[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Config$$Parcelable(Config config) {
        this.config = config;
    }

    @Override
    public Config getParcel() {
        return config;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        write(config, parcel, parcelableFlags, new ParcelIdentityContext());
    }

    /**
     * Read must consume fields in exactly this order, which is not declaration order. Change both
     * methods together when adding a field.
     */
    public static void write(Config config, Parcel parcel, int parcelableFlags, ParcelIdentityContext identityContext) {
        int identity = identityContext.getId(config);
        // This instance was already written to this parcel, so only its id is emitted and it comes
        // back as the same object.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityContext.assignId(config));
            parcel.writeString(ParcelFieldAccess.get(String.class, Config.class, config, "apiUrl"));
            ForceUpgradeConfig$$Parcelable.write(ParcelFieldAccess.get(ForceUpgradeConfig.class, Config.class, config, "forceUpgrade"), parcel, parcelableFlags, identityContext);
            KillSwitchConfig$$Parcelable.write(ParcelFieldAccess.get(KillSwitchConfig.class, Config.class, config, "killSwitch"), parcel, parcelableFlags, identityContext);
            parcel.writeString(ParcelFieldAccess.get(String.class, Config.class, config, "imageUrl"));
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(ParcelFieldAccess.get(boolean.class, Config.class, config, "showTranscript").booleanValue() ? 1 : 0);
        }
    }

    public static Config read(Parcel parcel, ParcelIdentityContext identityContext) {
        int identity = parcel.readInt();
        if (identityContext.isSeen(identity)) {
            if (identityContext.isInProgress(identity)) {
                throw new InstanceLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Config) identityContext.getObject(identity);
            }
        } else {
            // The empty instance is registered before nested reads so that a nested reference back
            // to it hits the in-progress check.
            int reservation = identityContext.reserveId();
            Config config = new Config();
            identityContext.putObject(reservation, config);
            ParcelFieldAccess.set(Config.class, config, "apiUrl", parcel.readString());
            ParcelFieldAccess.set(Config.class, config, "forceUpgrade", ForceUpgradeConfig$$Parcelable.read(parcel, identityContext));
            ParcelFieldAccess.set(Config.class, config, "killSwitch", KillSwitchConfig$$Parcelable.read(parcel, identityContext));
            ParcelFieldAccess.set(Config.class, config, "imageUrl", parcel.readString());
            // Only 1 reads as true, and any other int gives false.
            ParcelFieldAccess.set(Config.class, config, "showTranscript", parcel.readInt() == 1);
            // Stored under the id from the parcel so later references to that id return this
            // instance.
            identityContext.putObject(identity, config);
            return config;
        }
    }
}
