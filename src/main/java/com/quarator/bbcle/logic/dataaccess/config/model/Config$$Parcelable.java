/*
 * Carries a Config across an Android Parcel by writing its fields one after another and reading
 * them back in the same order. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it down to the ForceUpgradeConfig and KillSwitchConfig wrappers, so every object in one
 * parcel shares one numbering. An instance that has already been numbered is written as its number
 * alone, and read returns the instance already built for that number. Fields are reached through
 * InjectionUtil by their string names, so those names must match Config's declared fields.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Config$$Parcelable implements Parcelable, ParcelWrapper<Config> {
    private Config config;

    /**
     * Android looks this field up by the exact name CREATOR when unparceling. Each read through it
     * starts with an empty identity map.
     */
    public static final Parcelable.Creator<Config$$Parcelable> CREATOR = new Parcelable.Creator<Config$$Parcelable>() {
        @Override
        public Config$$Parcelable createFromParcel(Parcel parcel) {
            return new Config$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Config$$Parcelable[] newArray(int size) {
            return new Config$$Parcelable[size];
        }

    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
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
        write(config, parcel, parcelableFlags, new IdentityCollection());
    }

    /**
     * A Parcel carries no field tags, so this write order must match read exactly: apiUrl,
     * forceUpgrade, killSwitch, imageUrl, showTranscript. Nested objects go through their own
     * wrappers and reuse the same identityContext.
     */
    public static void write(Config config, Parcel parcel, int parcelableFlags, IdentityCollection identityContext) {
        // A key of -1 means this instance has not been written yet within this context.
        int identity = identityContext.getKey(config);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new key. The key is written ahead of the
            // fields so read can tell a first occurrence from a repeat.
            parcel.writeInt(identityContext.put(config));
            parcel.writeString(InjectionUtil.getField(String.class, Config.class, config, "apiUrl"));
            ForceUpgradeConfig$$Parcelable.write(InjectionUtil.getField(ForceUpgradeConfig.class, Config.class, config, "forceUpgrade"), parcel, parcelableFlags, identityContext);
            KillSwitchConfig$$Parcelable.write(InjectionUtil.getField(KillSwitchConfig.class, Config.class, config, "killSwitch"), parcel, parcelableFlags, identityContext);
            parcel.writeString(InjectionUtil.getField(String.class, Config.class, config, "imageUrl"));
            // The boolean is stored as an int, true as 1 and false as 0. On read, only 1 becomes
            // true.
            parcel.writeInt(InjectionUtil.getField(boolean.class, Config.class, config, "showTranscript").booleanValue() ? 1 : 0);
        }
    }

    public static Config read(Parcel parcel, IdentityCollection identityContext) {
        int identity = parcel.readInt();
        if (identityContext.containsKey(identity)) {
            // A key that is known but still reserved belongs to an object whose own read has not
            // finished, so the data refers back into an object still being built and reading
            // stops.
            if (identityContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Config) identityContext.get(identity);
            }
        } else {
            // A slot is reserved and filled before any nested read runs, so the nested reads see
            // this object as still in progress.
            int reservation = identityContext.reserve();
            Config config = new Config();
            identityContext.put(reservation, config);
            InjectionUtil.setField(Config.class, config, "apiUrl", parcel.readString());
            InjectionUtil.setField(Config.class, config, "forceUpgrade", ForceUpgradeConfig$$Parcelable.read(parcel, identityContext));
            InjectionUtil.setField(Config.class, config, "killSwitch", KillSwitchConfig$$Parcelable.read(parcel, identityContext));
            InjectionUtil.setField(Config.class, config, "imageUrl", parcel.readString());
            InjectionUtil.setField(Config.class, config, "showTranscript", parcel.readInt() == 1);
            // Stores the finished object under the key from the parcel, so a later occurrence of
            // that key returns this same instance instead of a copy.
            identityContext.put(identity, config);
            return config;
        }
    }
}
