/*
 * Carries a ForceUpgradeConfig across an Android Parcel as a nested button object followed by
 * three strings, and rebuilds it in the same order. The IdentityCollection is shared with the
 * caller and with ForceUpgradeButtonConfig$$Parcelable, so an instance seen twice is written once
 * and then referred to by its number. Fields are read and set by their string names through
 * InjectionUtil.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ForceUpgradeConfig$$Parcelable implements Parcelable, ParcelWrapper<ForceUpgradeConfig> {
    private ForceUpgradeConfig forceUpgradeConfig;

    /**
     * Entry point Android uses when a ForceUpgradeConfig parcel is read on its own. It starts with
     * an empty identity map.
     */
    public static final Parcelable.Creator<ForceUpgradeConfig$$Parcelable> CREATOR = new Parcelable.Creator<ForceUpgradeConfig$$Parcelable>() {
        @Override
        public ForceUpgradeConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new ForceUpgradeConfig$$Parcelable(read(parcel, new IdentityCollection()));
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
        // Starts a new identity context, so numbering restarts for each top-level write.
        write(forceUpgradeConfig, parcel, parcelableFlags, new IdentityCollection());
    }

    /**
     * Write order is button, message, title, enabled, which is not the order the fields are
     * declared in. read must follow this exact sequence.
     */
    public static void write(ForceUpgradeConfig config, Parcel parcel, int parcelableFlags, IdentityCollection identityContext) {
        int identity = identityContext.getKey(config);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityContext.put(config));
            // The button's bytes, or just its number if it was already written, come before the
            // strings through its own wrapper.
            ForceUpgradeButtonConfig$$Parcelable.write(InjectionUtil.getField(ForceUpgradeButtonConfig.class, ForceUpgradeConfig.class, config, "button"), parcel, parcelableFlags, identityContext);
            parcel.writeString(InjectionUtil.getField(String.class, ForceUpgradeConfig.class, config, "message"));
            parcel.writeString(InjectionUtil.getField(String.class, ForceUpgradeConfig.class, config, "title"));
            // enabled is stored as a String, so it goes into the parcel as text with no
            // conversion.
            parcel.writeString(InjectionUtil.getField(String.class, ForceUpgradeConfig.class, config, "enabled"));
        }
    }

    public static ForceUpgradeConfig read(Parcel parcel, IdentityCollection identityContext) {
        int identity = parcel.readInt();
        if (identityContext.containsKey(identity)) {
            // A reserved key means this object is still being built further up the read, so the
            // data loops back on itself and cannot be resolved here.
            if (identityContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ForceUpgradeConfig) identityContext.get(identity);
            }
        } else {
            // Reserving a slot and storing the new instance before reading the button marks this
            // object as in progress.
            int reservation = identityContext.reserve();
            ForceUpgradeConfig config = new ForceUpgradeConfig();
            identityContext.put(reservation, config);
            // The button has to be read first because its bytes come before the three strings.
            InjectionUtil.setField(ForceUpgradeConfig.class, config, "button", ForceUpgradeButtonConfig$$Parcelable.read(parcel, identityContext));
            InjectionUtil.setField(ForceUpgradeConfig.class, config, "message", parcel.readString());
            InjectionUtil.setField(ForceUpgradeConfig.class, config, "title", parcel.readString());
            InjectionUtil.setField(ForceUpgradeConfig.class, config, "enabled", parcel.readString());
            // Stores the finished object under the key read from the parcel, so repeats of that
            // key resolve to this same instance.
            identityContext.put(identity, config);
            return config;
        }
    }
}
