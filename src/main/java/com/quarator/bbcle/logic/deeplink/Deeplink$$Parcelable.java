/*
 * Carries a Deeplink through an Android Parcel as an int identity followed by four strings:
 * contentId, the action enum's name, category and url. Both entry points, writeToParcel and
 * CREATOR, start with an empty IdentityCollection, which write and read use to emit and resolve
 * each instance once. read rebuilds the object through the no-argument Deeplink constructor and
 * sets its private fields directly, so the setters are never called.
 */
package com.quarator.bbcle.logic.deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Deeplink$$Parcelable implements Parcelable, ParcelWrapper<Deeplink> {
  private Deeplink deeplink;
  public static final Parcelable.Creator<Deeplink$$Parcelable> CREATOR = new Parcelable.Creator<Deeplink$$Parcelable>() {
    @Override
    public Deeplink$$Parcelable createFromParcel(Parcel parcel) {
      return new Deeplink$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Deeplink$$Parcelable[] newArray(int size) {
      return new Deeplink$$Parcelable[size];
    }
  };

  public Deeplink$$Parcelable(Deeplink deeplink) {
    this.deeplink = deeplink;
  }

  @Override 
  public void writeToParcel(Parcel parcel, int flags) {
    write(deeplink, parcel, flags, new IdentityCollection());
  }

  public static void write(Deeplink _class, Parcel parcel, int flags, IdentityCollection self) {
    // An instance written before is referenced by its identity only
    int identity = self.getKey(_class);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(self.put(_class));
      parcel.writeString(InjectionUtil.<String>getField(String.class, Deeplink.class, _class, "contentId"));
      // The enum is written as its constant name. A null action is written as a null string, so
      // read can tell an absent action from a set one.
      Deeplink.ActionType action = InjectionUtil.<Deeplink.ActionType>getField(Deeplink.ActionType.class, Deeplink.class, _class, "action");
      parcel.writeString((action == null) ? null : action.name());
      parcel.writeString(InjectionUtil.<String>getField(String.class, Deeplink.class, _class, "category"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, Deeplink.class, _class, "url"));
    }
  }

  public static Deeplink read(Parcel parcel, IdentityCollection self) {
    int identity = parcel.readInt();
    // Known identity: either still being built (a loop) or already read
    if (self.containsKey(identity)) {
      if (self.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Deeplink) self.get(identity);
    } else {
      // The instance is registered under a reservation while its fields are read. It moves to its
      // written identity only once it is complete.
      int reservation = self.reserve();
      Deeplink _class = new Deeplink();
      self.put(reservation, _class);
      InjectionUtil.setField(Deeplink.class, _class, "contentId", parcel.readString());
      String actionName = parcel.readString();
      // Enum.valueOf turns the name back into the constant. If an ActionType constant is renamed,
      // a name written under the old spelling throws IllegalArgumentException here. A null name
      // stays a null action.
      Deeplink.ActionType action = (actionName == null) ? null : Enum.valueOf(Deeplink.ActionType.class, actionName);
      InjectionUtil.setField(Deeplink.class, _class, "action", action);
      InjectionUtil.setField(Deeplink.class, _class, "category", parcel.readString());
      InjectionUtil.setField(Deeplink.class, _class, "url", parcel.readString());
      self.put(identity, _class);
      return _class;
    }
  }

  @Override 
  public int describeContents() {
    return 0;
  }

  @Override 
  public Deeplink getParcel() {
    return deeplink;
  }
}
