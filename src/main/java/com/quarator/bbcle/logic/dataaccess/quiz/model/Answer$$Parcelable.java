/*
 * Flattens an Answer into an Android Parcel and rebuilds it. An IdentityCollection ensures that
 * the same Answer reached twice, for instance through a shared list, is written once and read back
 * as one instance. The strings go through InjectionUtil because they are private, while the four
 * booleans are public and set directly on read. read must follow write's order: feedback,
 * highlight, id, title, selected, isCorrect, showFeedback.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Answer$$Parcelable implements Parcelable, ParcelWrapper<Answer> {
    private Answer answer;

    public static final Parcelable.Creator<Answer$$Parcelable> CREATOR = new Creator<Answer$$Parcelable>() {
        @Override
        public Answer$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per top-level unparcel keeps identities from separate parcels
            // apart.
            return new Answer$$Parcelable(Answer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Answer$$Parcelable[] newArray(int size) {
            return new Answer$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(answer, parcel, flags, new IdentityCollection());
    }

    public Answer$$Parcelable(Answer answer) {
        this.answer = answer;
    }

    @Override
    public Answer getParcel() {
        return answer;
    }

    /**
     * Returns an instance already finished under the same identity, and throws if that identity is
     * still being built, since the object would be half filled.
     */
    public static Answer read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Answer) identityMap.get(identity);
        }
        // Reserve an identity first so that nested references back to this instance are detected
        int reservation = identityMap.reserve();
        Answer answer = new Answer();
        identityMap.put(reservation, answer);
        InjectionUtil.setField(Answer.class, answer, "feedback", parcel.readString());
        // Booleans travel as ints; only 1 reads back as true, so any other value gives false.
        answer.highlight = parcel.readInt() == 1;
        InjectionUtil.setField(Answer.class, answer, "id", parcel.readString());
        InjectionUtil.setField(Answer.class, answer, "title", parcel.readString());
        answer.selected = parcel.readInt() == 1;
        answer.isCorrect = parcel.readInt() == 1;
        answer.showFeedback = parcel.readInt() == 1;
        // Registering the parcel's identity lets later records that hold only this int resolve to
        // this object.
        identityMap.put(identity, answer);
        return answer;
    }

    public static void write(Answer answer, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this answer has not been written into this parcel yet; otherwise only its
        // identity goes out and the field data is not repeated.
        int identity = identityMap.getKey(answer);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(answer));
        parcel.writeString((String) InjectionUtil.getField(String.class, Answer.class, answer, "feedback"));
        parcel.writeInt(answer.highlight ? 1 : 0);
        parcel.writeString((String) InjectionUtil.getField(String.class, Answer.class, answer, "id"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Answer.class, answer, "title"));
        // These three are written through getters but read by setting the fields; both sides touch
        // the same fields, so the pair must stay in step if either changes.
        parcel.writeInt(answer.isSelected() ? 1 : 0);
        parcel.writeInt(answer.isCorrect() ? 1 : 0);
        parcel.writeInt(answer.isShowFeedback() ? 1 : 0);
    }
}
