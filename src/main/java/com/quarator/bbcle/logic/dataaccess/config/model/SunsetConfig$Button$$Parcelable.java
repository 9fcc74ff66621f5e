/*
 * Does for SunsetConfig.Button what the SunsetConfig wrapper does for its parent: it writes an
 * identity int, then title and url as strings, and reads them back in the same order. Its static
 * read and write run either on their own through CREATOR and writeToParcel, or nested inside the
 * parent's read and write. When nested they share the parent's identity map, so one Button
 * referenced twice in a parcel is written once.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcelable;

public class SunsetConfig$Button$$Parcelable
    implements Parcelable, ParcelWrapper<com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button>
{

    private com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button button$$0;
    /**
     * Entry point when a Button is parcelled on its own; it starts a fresh identity map for that
     * parcel.
     */
    public final static Creator<SunsetConfig$Button$$Parcelable> CREATOR = new Creator<SunsetConfig$Button$$Parcelable>() {


        @Override
        public SunsetConfig$Button$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SunsetConfig$Button$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SunsetConfig$Button$$Parcelable[] newArray(int size) {
            return new SunsetConfig$Button$$Parcelable[size] ;
        }

    }
    ;

    public SunsetConfig$Button$$Parcelable(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button button$$2) {
        button$$0 = button$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Uses its own map, so identities here are independent of any enclosing SunsetConfig
        // parcel.
        write(button$$0, parcel, flags, new IdentityCollection());
    }

    public static com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button read(android.os.Parcel parcel, IdentityCollection identityMap) {
        com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button button;
        // A known identity returns the existing object, and an unknown one is followed by the
        // Button's fields.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity means an object that is still being built, so reading stops with
            // a ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button) identityMap.get(identity));
            }
        } else {
            // Registers the fresh Button before reading its fields, in step with write, which
            // records the object before writing its fields.
            int id$0 = identityMap.reserve();
            button = new com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button();
            identityMap.put(id$0, button);
            // title is read before url, the order write uses. For example, a Button written with
            // title "Open" reads back with title "Open" only while both sides keep title first;
            // swapping the order on one side would swap the two values.
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button.class, button, "title", parcel.readString());
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button.class, button, "url", parcel.readString());
            identityMap.put(identity, button);
            return button;
        }
    }

    public static void write(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button button, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this map has not seen the Button; any other value is its earlier identity, and
        // then only that int is written.
        int identity = identityMap.getKey(button);
        if (identity!= - 1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(button));
            // Field names are passed as strings for reflection, so they must match the private
            // fields of Button exactly.
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button.class, button, "title"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button.class, button, "url"));
        }
    }

    @Override
    public com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button getParcel() {
        return button$$0;
    }

}
