/*
 * Wraps a QuizResponse so it can travel through an Android Parcel, writing and reading its single
 * data field through the Quiz wrapper's static write and read. CREATOR and writeToParcel each
 * start a fresh IdentityCollection. The static methods then share that collection with the nested
 * Quiz calls, so a repeated instance is written once and read back as the same object. Write and
 * read must consume the same sequence: an int identity, then the nested Quiz record.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuizResponse$$Parcelable implements Parcelable, ParcelWrapper<QuizResponse> {
  private QuizResponse quizResponse;
  public static final Parcelable.Creator<QuizResponse$$Parcelable> CREATOR = new Parcelable.Creator<QuizResponse$$Parcelable>() {
    @Override
    public QuizResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new QuizResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public QuizResponse$$Parcelable[] newArray(int size) {
      return new QuizResponse$$Parcelable[size];
    }
  };

  public QuizResponse$$Parcelable(QuizResponse quizResponse) {
    this.quizResponse = quizResponse;
  }

  @Override 
  public void writeToParcel(Parcel parcel, int flags) {
    write(quizResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(QuizResponse _class, Parcel parcel, int flags, IdentityCollection self) {
    // An instance written before is referenced by its identity only
    int identity = self.getKey(_class);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the new instance and returns its key. That key is written before the fields
      // so that read can map it back to this object.
      parcel.writeInt(self.put(_class));
      Quiz$$Parcelable.write(InjectionUtil.<Quiz>getField(Quiz.class, QuizResponse.class, _class, "data"), parcel, flags, self);
    }
  }

  public static QuizResponse read(Parcel parcel, IdentityCollection self) {
    int identity = parcel.readInt();
    // Known identity: either still being built (a loop) or already read
    if (self.containsKey(identity)) {
      if (self.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (QuizResponse) self.get(identity);
    } else {
      // Reserving the slot before the nested data is read marks this instance as under
      // construction. A nested reference back to it then hits the reserved check above instead of
      // recursing.
      int reservation = self.reserve();
      QuizResponse _class = new QuizResponse();
      self.put(reservation, _class);
      InjectionUtil.setField(QuizResponse.class, _class, "data", Quiz$$Parcelable.read(parcel, self));
      self.put(identity, _class);
      return _class;
    }
  }

  @Override 
  public int describeContents() {
    return 0;
  }

  @Override 
  public QuizResponse getParcel() {
    return quizResponse;
  }
}
