/*
 * Flattens a Question into an Android Parcel and rebuilds it, reaching its private fields through
 * InjectionUtil. Each answer is passed to Answer$$Parcelable with the same IdentityCollection. The
 * record holds, in order, the feedback strings, question, hint, the answers, the options keys, id,
 * position and title, and read and write must keep this order field for field. Lists are written
 * as a count followed by that many entries, with -1 for null. The options JsonObject is neither
 * written nor read, so a rebuilt Question has null options.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Question$$Parcelable implements Parcelable, ParcelWrapper<Question> {
    private Question question;

    public static final Parcelable.Creator<Question$$Parcelable> CREATOR = new Creator<Question$$Parcelable>() {
        @Override
        public Question$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts its own identity map, which is shared with the
            // answers read inside it.
            return new Question$$Parcelable(Question$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Question$$Parcelable[] newArray(int size) {
            return new Question$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(question, parcel, flags, new IdentityCollection());
    }

    public Question$$Parcelable(Question question) {
        this.question = question;
    }

    @Override
    public Question getParcel() {
        return question;
    }

    /**
     * Returns an already built Question for a repeated identity, and throws for one whose fields
     * are still being read, as that object would be incomplete.
     */
    public static Question read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Question) identityMap.get(identity);
        }
        // Reserve an identity first so that nested references back to this instance are detected
        int reservation = identityMap.reserve();
        Question question = new Question();
        identityMap.put(reservation, question);
        // A count of 2 is followed by two strings, while -1 restores a null list rather than an
        // empty one.
        int feedbackSize = parcel.readInt();
        ArrayList<String> feedback;
        if (feedbackSize < 0) {
            feedback = null;
        } else {
            feedback = new ArrayList<>(feedbackSize);
            for (int i = 0; i < feedbackSize; i++) {
                feedback.add(parcel.readString());
            }
        }
        InjectionUtil.setField(Question.class, question, "feedback", feedback);
        InjectionUtil.setField(Question.class, question, "question", parcel.readString());
        InjectionUtil.setField(Question.class, question, "hint", parcel.readString());
        // Answers go through the shared identityMap, so an answer seen earlier in this parcel
        // comes back as the same object.
        int answersSize = parcel.readInt();
        ArrayList<Answer> answers;
        if (answersSize < 0) {
            answers = null;
        } else {
            answers = new ArrayList<>(answersSize);
            for (int i = 0; i < answersSize; i++) {
                answers.add(Answer$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(Question.class, question, "answers", answers);
        // This uses the same count encoding; starting at null covers the negative case without an
        // else branch.
        int optionsKeysSize = parcel.readInt();
        ArrayList<String> optionsKeys = null;
        if (optionsKeysSize >= 0) {
            optionsKeys = new ArrayList<>(optionsKeysSize);
            for (int i = 0; i < optionsKeysSize; i++) {
                optionsKeys.add(parcel.readString());
            }
        }
        InjectionUtil.setField(Question.class, question, "optionsKeys", optionsKeys);
        InjectionUtil.setField(Question.class, question, "id", parcel.readString());
        // position is an int, read with readInt to match the writeInt that write emits just before
        // title.
        InjectionUtil.setField(Question.class, question, "position", parcel.readInt());
        InjectionUtil.setField(Question.class, question, "title", parcel.readString());
        // Registering the identity from the parcel lets later references that carry only this int
        // resolve here.
        identityMap.put(identity, question);
        return question;
    }

    public static void write(Question question, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this question is not yet written in this parcel. A repeat writes only its
        // identity, which read resolves to the earlier instance.
        int identity = identityMap.getKey(question);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(question));
        // A null list writes -1; otherwise write emits the size and then each element, so read can
        // size its ArrayList up front.
        if (((List<String>) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Question.class, question, "feedback")) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List<String>) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Question.class, question, "feedback")).size());
            for (String feedbackItem : (List<String>) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Question.class, question, "feedback")) {
                parcel.writeString(feedbackItem);
            }
        }
        parcel.writeString((String) InjectionUtil.getField(String.class, Question.class, question, "question"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Question.class, question, "hint"));
        if (((List<Answer>) InjectionUtil.getField(new InjectionUtil.GenericType<List<Answer>>(), Question.class, question, "answers")) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List<Answer>) InjectionUtil.getField(new InjectionUtil.GenericType<List<Answer>>(), Question.class, question, "answers")).size());
            for (Answer answer : (List<Answer>) InjectionUtil.getField(new InjectionUtil.GenericType<List<Answer>>(), Question.class, question, "answers")) {
                Answer$$Parcelable.write(answer, parcel, flags, identityMap);
            }
        }
        if (((List<String>) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Question.class, question, "optionsKeys")) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List<String>) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Question.class, question, "optionsKeys")).size());
            for (String optionsKey : (List<String>) InjectionUtil.getField(new InjectionUtil.GenericType<List<String>>(), Question.class, question, "optionsKeys")) {
                parcel.writeString(optionsKey);
            }
        }
        parcel.writeString((String) InjectionUtil.getField(String.class, Question.class, question, "id"));
        // getField returns the int boxed as an Integer, so it is unboxed for writeInt.
        parcel.writeInt(((Integer) InjectionUtil.getField(int.class, Question.class, question, "position")).intValue());
        parcel.writeString((String) InjectionUtil.getField(String.class, Question.class, question, "title"));
    }
}
