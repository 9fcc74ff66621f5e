/*
 * Moves a QuizScore through an Android Parcel as an int identity followed by four strings.
 * writeToParcel and CREATOR each begin with an empty IdentityCollection. write gives the instance
 * a key the first time it sees it, and read rebuilds it with the no-argument constructor and field
 * injection. The string order summary, overview, image, maxScore must match in write and read,
 * since Parcel strings carry no names.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuizScore$$Parcelable implements Parcelable, ParcelWrapper<QuizScore> {
  private QuizScore quizScore;
  public static final Parcelable.Creator<QuizScore$$Parcelable> CREATOR = new Parcelable.Creator<QuizScore$$Parcelable>() {
    @Override
    public QuizScore$$Parcelable createFromParcel(Parcel parcel) {
      return new QuizScore$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public QuizScore$$Parcelable[] newArray(int size) {
      return new QuizScore$$Parcelable[size];
    }
  };

  public QuizScore$$Parcelable(QuizScore quizScore) {
    this.quizScore = quizScore;
  }

  @Override 
  public void writeToParcel(Parcel parcel, int flags) {
    write(quizScore, parcel, flags, new IdentityCollection());
  }

  public static void write(QuizScore _class, Parcel parcel, int flags, IdentityCollection self) {
    // An instance written before is referenced by its identity only
    int identity = self.getKey(_class);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // A new instance gets the key returned by put. That key is the first int read sees, and a
      // later write of the same object emits only the key.
      parcel.writeInt(self.put(_class));
      parcel.writeString(InjectionUtil.<String>getField(String.class, QuizScore.class, _class, "summary"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, QuizScore.class, _class, "overview"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, QuizScore.class, _class, "image"));
      parcel.writeString(InjectionUtil.<String>getField(String.class, QuizScore.class, _class, "maxScore"));
    }
  }

  public static QuizScore read(Parcel parcel, IdentityCollection self) {
    int identity = parcel.readInt();
    // Known identity: either still being built (a loop) or already read
    if (self.containsKey(identity)) {
      if (self.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (QuizScore) self.get(identity);
    } else {
      // The reservation is stored before the fields are read and is replaced by the written
      // identity afterwards. The isReserved check above uses it to catch a reference to a
      // half-built instance.
      int reservation = self.reserve();
      QuizScore _class = new QuizScore();
      self.put(reservation, _class);
      // Reads follow the write order exactly. Swapping two of these lines would silently put, for
      // example, the overview text into summary.
      InjectionUtil.setField(QuizScore.class, _class, "summary", parcel.readString());
      InjectionUtil.setField(QuizScore.class, _class, "overview", parcel.readString());
      InjectionUtil.setField(QuizScore.class, _class, "image", parcel.readString());
      InjectionUtil.setField(QuizScore.class, _class, "maxScore", parcel.readString());
      self.put(identity, _class);
      return _class;
    }
  }

  @Override 
  public int describeContents() {
    return 0;
  }

  @Override 
  public QuizScore getParcel() {
    return quizScore;
  }
}
