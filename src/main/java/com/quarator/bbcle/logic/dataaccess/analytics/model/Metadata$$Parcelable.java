/*
 * Wraps a Metadata so it can travel in an Android Parcel, using the Parceler runtime. write and
 * read move the four private string fields in a fixed order, accessing them by name through
 * InjectionUtil. An IdentityCollection gives each instance an integer id within one parcel, so a
 * repeated object is written as its id alone and read back as the same instance. CREATOR rebuilds
 * the wrapper with a fresh identity context.
 */
package com.quarator.bbcle.logic.dataaccess.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Metadata$$Parcelable
    implements Parcelable, ParcelWrapper<com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata> {

  private com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata metadata$$0;

  public Metadata$$Parcelable(com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata metadata$$2) {
    this.metadata$$0 = metadata$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per call means ids are shared only within this one write.
    write(metadata$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(
      com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata metadata$$1,
      Parcel parcel$$1,
      int flags$$0,
      IdentityCollection identityContext$$0) {
    // -1 means this instance has not been written yet in this context. Otherwise only its id is
    // written, so a second occurrence of the same object costs one int.
    int identity$$0 = identityContext$$0.getKey(metadata$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    } else {
      identity$$0 = identityContext$$0.put(metadata$$1);
      parcel$$1.writeInt(identity$$0);
      // The order countername, content_type, content_id, section must match the reads in read
      // exactly, because a Parcel carries no field names.
      parcel$$1.writeString(InjectionUtil.<String>getField(String.class, com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$1, "countername"));
      parcel$$1.writeString(InjectionUtil.<String>getField(String.class, com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$1, "content_type"));
      parcel$$1.writeString(InjectionUtil.<String>getField(String.class, com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$1, "content_id"));
      parcel$$1.writeString(InjectionUtil.<String>getField(String.class, com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$1, "section"));
      return;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata getParcel() {
    return metadata$$0;
  }

  public static final Parcelable.Creator<Metadata$$Parcelable> CREATOR =
      new Parcelable.Creator<Metadata$$Parcelable>() {
    @Override
    public Metadata$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Metadata$$Parcelable(
          read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Metadata$$Parcelable[] newArray(int size) {
      return new Metadata$$Parcelable[size];
    }
  };

  public static com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata read(Parcel parcel$$3, IdentityCollection identityContext$$1) {
    // The leading int is the id that write put first.
    int identity$$1 = parcel$$3.readInt();
    if (identityContext$$1.containsKey(identity$$1)) {
      // An id that is reserved but not yet filled has no finished instance to return, so reading
      // stops with an exception.
      if (identityContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata) identityContext$$1.get(identity$$1);
    } else {
      // The instance is registered under a reserved local id before its fields are read. It is
      // registered again under the parcel's id once complete, so later references to that id
      // resolve to this object.
      int localId$$0 = identityContext$$1.reserve();
      com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata metadata$$3 = new com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata();
      identityContext$$1.put(localId$$0, metadata$$3);
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$3, "countername", parcel$$3.readString());
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$3, "content_type", parcel$$3.readString());
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$3, "content_id", parcel$$3.readString());
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.analytics.model.Metadata.class, metadata$$3, "section", parcel$$3.readString());
      identityContext$$1.put(identity$$1, metadata$$3);
      return metadata$$3;
    }
  }
}
