/*
 * Opens QuizResultActivity with the quiz response, wrapped by Parceler, and the module id as
 * intent extras, using the intent and start helpers inherited from Navigator.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;

import com.quarator.bbcle.logic.dataaccess.quiz.model.QuizResponse;
import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;

import app.base.Navigator;

import org.parceler.Parcels;

public class QuizResultRouterImpl extends Navigator implements QuizResultRouter {

    public QuizResultRouterImpl(Context context) {
        super(context);
    }

    @Override
    public void showQuizResult(QuizResponse mResponse, String mModuleId) {
        Intent intent = newIntent(QuizResultActivity.class);
        // Parceler wrapping lets the response travel as a Parcelable, so the receiving screen must
        // unwrap it under the same key.
        intent.putExtra("EXTRA_QUIZ", Parcels.wrap(mResponse));
        intent.putExtra("EXTRA_LESSON", mModuleId);
        startActivity(intent);
    }

}
