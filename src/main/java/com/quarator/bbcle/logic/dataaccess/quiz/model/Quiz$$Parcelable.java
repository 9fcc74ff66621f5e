/*
 * Flattens a Quiz into an Android Parcel and rebuilds it. It writes the QuizScore feedback list,
 * then the questions, then id, and reads them back in that same order. Entries go to
 * QuizScore$$Parcelable and Question$$Parcelable with one shared IdentityCollection, which
 * Question also passes on to Answer. Every object reachable from the quiz is therefore sent once
 * per parcel, and any repeat is a single identity int. Lists carry their size first, with -1 for
 * null.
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

public class Quiz$$Parcelable implements Parcelable, ParcelWrapper<Quiz> {
    private Quiz quiz;

    public static final Parcelable.Creator<Quiz$$Parcelable> CREATOR = new Creator<Quiz$$Parcelable>() {
        @Override
        public Quiz$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per top-level unparcel keeps identities from separate parcels
            // apart.
            return new Quiz$$Parcelable(Quiz$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Quiz$$Parcelable[] newArray(int size) {
            return new Quiz$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(quiz, parcel, flags, new IdentityCollection());
    }

    public Quiz$$Parcelable(Quiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public Quiz getParcel() {
        return quiz;
    }

    /**
     * Returns the stored Quiz for a known, finished identity. It throws if the identity is still
     * reserved, which means the quiz was reached again while its own fields were being read.
     */
    public static Quiz read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Quiz) identityMap.get(identity);
        }
        // Reserve an identity first so that nested references back to this instance are detected
        int reservation = identityMap.reserve();
        Quiz quiz = new Quiz();
        identityMap.put(reservation, quiz);
        // A count of 3 is followed by three QuizScore records; -1 gives null and 0 an empty list.
        int feedbackSize = parcel.readInt();
        ArrayList<QuizScore> feedback;
        if (feedbackSize < 0) {
            feedback = null;
        } else {
            feedback = new ArrayList<>(feedbackSize);
            for (int i = 0; i < feedbackSize; i++) {
                feedback.add(QuizScore$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(Quiz.class, quiz, "feedback", feedback);
        // This uses the same encoding; starting at null handles a negative count.
        int questionsSize = parcel.readInt();
        ArrayList<Question> questions = null;
        if (questionsSize >= 0) {
            questions = new ArrayList<>(questionsSize);
            for (int i = 0; i < questionsSize; i++) {
                questions.add(Question$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(Quiz.class, quiz, "questions", questions);
        InjectionUtil.setField(Quiz.class, quiz, "id", parcel.readString());
        // Maps the parcel's identity to the finished quiz so later identity-only records resolve
        // to it.
        identityMap.put(identity, quiz);
        return quiz;
    }

    public static void write(Quiz quiz, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the quiz has not been written into this parcel; otherwise only its identity is
        // emitted.
        int identity = identityMap.getKey(quiz);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(quiz));
        // Writes -1 for a null list, or else the size and then each score, matching read's count
        // loop.
        if (((List<QuizScore>) InjectionUtil.getField(new InjectionUtil.GenericType<List<QuizScore>>(), Quiz.class, quiz, "feedback")) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List<QuizScore>) InjectionUtil.getField(new InjectionUtil.GenericType<List<QuizScore>>(), Quiz.class, quiz, "feedback")).size());
            for (QuizScore quizScore : (List<QuizScore>) InjectionUtil.getField(new InjectionUtil.GenericType<List<QuizScore>>(), Quiz.class, quiz, "feedback")) {
                QuizScore$$Parcelable.write(quizScore, parcel, flags, identityMap);
            }
        }
        // Each question's record nests its answers, so this position fixes where those bytes fall
        // for read.
        if (((List<Question>) InjectionUtil.getField(new InjectionUtil.GenericType<List<Question>>(), Quiz.class, quiz, "questions")) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List<Question>) InjectionUtil.getField(new InjectionUtil.GenericType<List<Question>>(), Quiz.class, quiz, "questions")).size());
            for (Question question : (List<Question>) InjectionUtil.getField(new InjectionUtil.GenericType<List<Question>>(), Quiz.class, quiz, "questions")) {
                Question$$Parcelable.write(question, parcel, flags, identityMap);
            }
        }
        parcel.writeString((String) InjectionUtil.getField(String.class, Quiz.class, quiz, "id"));
    }
}
