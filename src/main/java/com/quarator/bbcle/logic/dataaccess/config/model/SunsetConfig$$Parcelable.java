/*
 * Lets Android pass a SunsetConfig through a Parcel, using Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the static write
 * and read. Those methods pass the same map on to the Button wrapper, so one map covers the whole
 * object. write emits an identity int, and then, only for an object not seen before, the Button
 * followed by four strings; read consumes the same sequence in the same order. Private fields are
 * reached by reflection through their names, so renaming a field in SunsetConfig requires the same
 * change here.
 */
package com.quarator.bbcle.logic.dataaccess.config.model;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import android.os.Parcelable;

public class SunsetConfig$$Parcelable
    implements Parcelable, ParcelWrapper<com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig>
{

    /**
     * The wrapped instance; both writeToParcel and getParcel use this reference as it is.
     */
    private com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig sunsetConfig$$0;
    /**
     * Android looks up this static field by name to rebuild the wrapper, and each createFromParcel
     * call reads with its own empty identity map.
     */
    public final static Creator<SunsetConfig$$Parcelable> CREATOR = new Creator<SunsetConfig$$Parcelable>() {


        @Override
        public SunsetConfig$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new SunsetConfig$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SunsetConfig$$Parcelable[] newArray(int size) {
            return new SunsetConfig$$Parcelable[size] ;
        }

    }
    ;

    public SunsetConfig$$Parcelable(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig sunsetConfig$$2) {
        sunsetConfig$$0 = sunsetConfig$$2;
    }

    @Override
    public int describeContents() {
        // Zero means the written data carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A new map on each call means identities are numbered from scratch for every parcel
        // written through this wrapper.
        write(sunsetConfig$$0, parcel, flags, new IdentityCollection());
    }

    public static com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig read(android.os.Parcel parcel, IdentityCollection identityMap) {
        com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig sunsetConfig;
        // The leading int is the identity that write emitted, and it decides whether fields follow
        // or the object was already read.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity points back to an object whose read has not finished, which this
            // path cannot resolve, so reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                // A repeated identity yields the instance already built, so references that were
                // shared before writing are still shared after reading.
                return ((com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig) identityMap.get(identity));
            }
        } else {
            // The new instance is registered before its fields are read, so the map already knows
            // it while the nested Button read runs.
            int id$0 = identityMap.reserve();
            sunsetConfig = new com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig();
            identityMap.put(id$0, sunsetConfig);
            com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button d$$1;
            // Button is read through the same map, so a Button met earlier in this parcel comes
            // back as that same object.
            d$$1 = com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig$Button$$Parcelable.read(parcel, identityMap);
            com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button d$$0;
            d$$0 = d$$1;
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "button", d$$0);
            // Strings must be read in exactly the order write emits them (isClosed, message,
            // title, enabled); any mismatch puts text into the wrong field.
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "isClosed", parcel.readString());
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "message", parcel.readString());
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "title", parcel.readString());
            InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "enabled", parcel.readString());
            // Records the instance under the identity taken from the parcel, so later occurrences
            // of that number resolve to it.
            identityMap.put(identity, sunsetConfig);
            return sunsetConfig;
        }
    }

    public static void write(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig sunsetConfig, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written with this map.
        int identity = identityMap.getKey(sunsetConfig);
        if (identity!= - 1) {
            // An object already written is sent as its identity alone, with none of its fields.
            parcel.writeInt(identity);
        } else {
            // put assigns an identity and records the object before its fields go out, so any
            // later reference to it is written as that int only.
            parcel.writeInt(identityMap.put(sunsetConfig));
            com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig$Button$$Parcelable.write(InjectionUtil.getField(com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.Button.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "button"), parcel, flags, identityMap);
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "isClosed"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "message"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "title"));
            parcel.writeString(InjectionUtil.getField(java.lang.String.class, com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig.class, sunsetConfig, "enabled"));
        }
    }

    @Override
    public com.quarator.bbcle.logic.dataaccess.config.model.SunsetConfig getParcel() {
        return sunsetConfig$$0;
    }

}
