/*
 * Packs a History into an Android Parcel and rebuilds it field by field. CREATOR hands an incoming
 * Parcel to read and wraps the result, and writeToParcel sends the wrapped History through write.
 * Each call starts a fresh IdentityCollection, so identities are shared only within one pass. The
 * Parcel holds no names, only a stream of values, so write and read must visit the fields in
 * exactly the same order with the same null markers. Private fields are reached by name through
 * InjectionUtil, so renaming a field in History breaks both methods.
 */
package com.quarator.bbcle.logic.dataaccess.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class History$$Parcelable implements Parcelable, ParcelWrapper<History> {
    public static final Creator<History$$Parcelable> CREATOR = new Creator<History$$Parcelable>() {
        @Override
        public History$$Parcelable createFromParcel(Parcel parcel) {
            return new History$$Parcelable(History$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public History$$Parcelable[] newArray(int size) {
            return new History$$Parcelable[size];
        }
    };
    private History history;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public History getParcel() {
        return this.history;
    }

    public History$$Parcelable(History history) {
        this.history = history;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.history, parcel, flags, new IdentityCollection());
    }

    /**
     * A finished identity returns the instance already built, and a reserved one throws, because
     * it is a back-reference into an object still being filled. Otherwise a new History is
     * registered under a reserved key before its fields are read, then stored under the identity
     * from the stream.
     */
    public static History read(Parcel parcel, IdentityCollection identityContext) {
        Boolean isVideo;
        int identity = parcel.readInt();
        if (identityContext.containsKey(identity)) {
            if (!identityContext.isReserved(identity)) {
                return (History) identityContext.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reservedIdentity = identityContext.reserve();
        History history2 = new History();
        identityContext.put(reservedIdentity, history2);
        InjectionUtil.setField(History.class, history2, "dateVisited", parcel.readString());
        InjectionUtil.setField(History.class, history2, "quizScore", parcel.readString());
        InjectionUtil.setField(History.class, history2, "lessonTitle", parcel.readString());
        InjectionUtil.setField(History.class, history2, "timeVisited", parcel.readString());
        InjectionUtil.setField(History.class, history2, "historyTitle", parcel.readString());
        // A nullable Boolean takes two ints: a marker below zero means null, otherwise the next
        // int is 1 for true. For example, false was written as 1, 0, so the marker passes and the
        // second read gives Boolean.FALSE.
        if (parcel.readInt() < 0) {
            isVideo = null;
        } else {
            isVideo = Boolean.valueOf(parcel.readInt() == 1);
        }
        InjectionUtil.setField(History.class, history2, "isVideo", isVideo);
        InjectionUtil.setField(History.class, history2, "lessonId", parcel.readString());
        // The Integer id uses the same marker scheme: -1 alone gives null, while 1 followed by 42
        // gives 42.
        Integer id = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        InjectionUtil.setField(History.class, history2, "id", id);
        identityContext.put(identity, history2);
        return history2;
    }

    public static void write(History history, Parcel parcel, int flags, IdentityCollection identityContext) {
        // getKey gives -1 for an object not yet written in this context; a repeat writes only its
        // earlier identity, which read resolves to the same instance.
        int identity = identityContext.getKey(history);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityContext.put(history));
        parcel.writeString(InjectionUtil.getField(String.class, History.class, history, "dateVisited"));
        parcel.writeString(InjectionUtil.getField(String.class, History.class, history, "quizScore"));
        parcel.writeString(InjectionUtil.getField(String.class, History.class, history, "lessonTitle"));
        parcel.writeString(InjectionUtil.getField(String.class, History.class, history, "timeVisited"));
        parcel.writeString(InjectionUtil.getField(String.class, History.class, history, "historyTitle"));
        // Null is written as the single marker -1 and a value as marker 1 plus 1 or 0, which is
        // exactly the layout read expects.
        if (InjectionUtil.getField(Boolean.class, History.class, history, "isVideo") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(InjectionUtil.getField(Boolean.class, History.class, history, "isVideo").booleanValue() ? 1 : 0);
        }
        parcel.writeString(InjectionUtil.getField(String.class, History.class, history, "lessonId"));
        if (InjectionUtil.getField(Integer.class, History.class, history, "id") == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Integer.class, History.class, history, "id").intValue());
    }
}
