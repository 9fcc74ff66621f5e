/*
 * Moves a ForceUpgradeButtonConfig through an Android Parcel as a key from the IdentityCollection
 * followed by its two strings. A button referenced twice within one write is sent once and
 * afterwards only by key, and reading returns one shared instance for it. Each Creator call starts
 * an empty collection, so sharing holds within a single parcel only.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ForceUpgradeButtonConfig: identity int, then title and url.
 */
public class ForceUpgradeButtonConfig$$Parcelable implements Parcelable, ParcelWrapper<ForceUpgradeButtonConfig> {
    private ForceUpgradeButtonConfig button;

    public static final Parcelable.Creator<ForceUpgradeButtonConfig$$Parcelable> CREATOR = new Creator<ForceUpgradeButtonConfig$$Parcelable>() {
        @Override
        public ForceUpgradeButtonConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new ForceUpgradeButtonConfig$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ForceUpgradeButtonConfig$$Parcelable[] newArray(int size) {
            return new ForceUpgradeButtonConfig$$Parcelable[size];
        }
    };

    public ForceUpgradeButtonConfig$$Parcelable(ForceUpgradeButtonConfig button) {
        this.button = button;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(button, parcel, flags, new IdentityCollection());
    }

    @Override
    public ForceUpgradeButtonConfig getParcel() {
        return button;
    }

    /**
     * getKey yields -1 for an object not yet written in this pass; any other value means its
     * fields already went out, so only the key is written.
     */
    public static void write(ForceUpgradeButtonConfig button, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(button);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(button));
        // title then url, read back in the same order below; either may be null, which writeString
        // and readString carry.
        parcel.writeString(InjectionUtil.getField(String.class, ForceUpgradeButtonConfig.class, button, "title"));
        parcel.writeString(InjectionUtil.getField(String.class, ForceUpgradeButtonConfig.class, button, "url"));
    }

    public static ForceUpgradeButtonConfig read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The button is registered under a reserved key while its fields are read, then under the
        // parcel's key; a reference to a reserved key is reported above as an instance loop.
        int reservation = identityMap.reserve();
        ForceUpgradeButtonConfig button = new ForceUpgradeButtonConfig();
        identityMap.put(reservation, button);
        InjectionUtil.setField(ForceUpgradeButtonConfig.class, button, "title", parcel.readString());
        InjectionUtil.setField(ForceUpgradeButtonConfig.class, button, "url", parcel.readString());
        identityMap.put(identity, button);
        return button;
    }
}
