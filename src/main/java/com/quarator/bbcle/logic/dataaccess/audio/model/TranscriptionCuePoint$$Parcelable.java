/*
 * Wraps a TranscriptionCuePoint so it can travel in an Android Parcel, using the Parceler runtime.
 * write and read move highlight, startTime, endTime and text in that fixed order, accessing the
 * private fields by name through InjectionUtil. An IdentityCollection gives each instance an
 * integer id within one parcel, so an object met twice is written once and then as its id alone,
 * and read returns the same instance again. CREATOR rebuilds the wrapper with a fresh identity
 * context.
 */
package com.quarator.bbcle.logic.dataaccess.audio.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TranscriptionCuePoint$$Parcelable
    implements Parcelable, ParcelWrapper<com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint> {

  private com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint transcriptionCuePoint$$0;

  public TranscriptionCuePoint$$Parcelable(com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint transcriptionCuePoint$$2) {
    this.transcriptionCuePoint$$0 = transcriptionCuePoint$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per call keeps ids local to this one write.
    write(transcriptionCuePoint$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(
      com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint transcriptionCuePoint$$1,
      Parcel parcel$$1,
      int flags$$0,
      IdentityCollection identityContext$$0) {
    // -1 means not yet written in this context. A known instance is written as its id only, one
    // int instead of all fields.
    int identity$$0 = identityContext$$0.getKey(transcriptionCuePoint$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
      return;
    } else {
      identity$$0 = identityContext$$0.put(transcriptionCuePoint$$1);
      parcel$$1.writeInt(identity$$0);
      // The boolean travels as an int, 1 for true and 0 for false, and read maps only 1 back to
      // true.
      parcel$$1.writeInt(InjectionUtil.<Boolean>getField(boolean.class, com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$1, "highlight") ? 1 : 0);
      // startTime then endTime as longs, then text. read must consume them in this same order,
      // since the Parcel carries no names.
      parcel$$1.writeLong(InjectionUtil.<Long>getField(long.class, com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$1, "startTime"));
      parcel$$1.writeLong(InjectionUtil.<Long>getField(long.class, com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$1, "endTime"));
      parcel$$1.writeString(InjectionUtil.<String>getField(String.class, com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$1, "text"));
      return;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint getParcel() {
    return transcriptionCuePoint$$0;
  }

  public static final Creator<TranscriptionCuePoint$$Parcelable> CREATOR =
      new Creator<TranscriptionCuePoint$$Parcelable>() {
    @Override
    public TranscriptionCuePoint$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new TranscriptionCuePoint$$Parcelable(
          read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public TranscriptionCuePoint$$Parcelable[] newArray(int size) {
      return new TranscriptionCuePoint$$Parcelable[size];
    }
  };

  public static com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint read(Parcel parcel$$3, IdentityCollection identityContext$$1) {
    // The leading int is the id written first by write.
    int identity$$1 = parcel$$3.readInt();
    if (identityContext$$1.containsKey(identity$$1)) {
      // A reserved but unfilled id has no finished instance, so reading stops with an exception.
      if (identityContext$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint) identityContext$$1.get(identity$$1);
    } else {
      // The instance is registered under a reserved local id before its fields are read.
      int localId$$0 = identityContext$$1.reserve();
      com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint transcriptionCuePoint$$3 = new com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint();
      identityContext$$1.put(localId$$0, transcriptionCuePoint$$3);
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$3, "highlight", (parcel$$3.readInt() == 1));
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$3, "startTime", parcel$$3.readLong());
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$3, "endTime", parcel$$3.readLong());
      InjectionUtil.setField(com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint.class, transcriptionCuePoint$$3, "text", parcel$$3.readString());
      // Registering under the parcel's id after all fields are set makes later references to this
      // id return this same object.
      identityContext$$1.put(identity$$1, transcriptionCuePoint$$3);
      return transcriptionCuePoint$$3;
    }
  }
}
