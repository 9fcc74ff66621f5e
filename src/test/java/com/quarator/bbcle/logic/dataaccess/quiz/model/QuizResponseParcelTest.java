/*
 * Sends a quiz response through a Parcel, as it travels between the quiz result screens, and
 * checks that the quiz and its derived texts read back. Only question 2 is answered right, so the
 * score is 1/3. A score of 1 is below the threshold of 2, so the highest feedback reached is the
 * one for 0.
 */
package com.quarator.bbcle.logic.dataaccess.quiz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QuizResponseParcelTest {

    @Test
    public void quizResultExtraSurvivesAParcel() {
        QuizResponse response = new QuizResponse();
        response.setData(QuizFixtures.quiz(2));

        // as QuizResultRouterImpl puts it into the intent and QuizResultActivity reads it back
        Parcelable wrapped = Parcels.wrap(response);
        // Parcels.wrap must choose the class's generated wrapper, because its CREATOR is what the
        // read below uses.
        assertTrue(wrapped instanceof QuizResponse$$Parcelable);
        Parcel parcel = Parcel.obtain();
        wrapped.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        QuizResponse read = Parcels.unwrap(QuizResponse$$Parcelable.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        Quiz quiz = read.getData();
        assertEquals("ep-240104", quiz.getId());
        assertEquals("1/3", quiz.getQuizScoreAndQuestions());
        assertEquals("Keep practising", quiz.getFinalScoreText());
        assertEquals("right 3", quiz.getQuestions().get(2).getTitleCorrectAnswer());
    }
}
