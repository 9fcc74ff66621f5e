/*
 * Provider methods for the quiz screen's objects. The repository wraps the quiz API, the result
 * router and navigator come from the QuizActivity, and the view model is built from these plus the
 * activity. The factories in this package call these methods.
 */
package quiz.di;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

import quiznavigation.QuizNavigator;

import app.quiz.QuizResultRouter;
import app.quiz.QuizResultRouterImpl;

import quiz.api.QuizApi;

import app.quiz.repository.QuizRepository;
import app.quiz.repository.QuizRepositoryImpl;

public class QuizModule {

    QuizRepository provideQuizRepository(QuizApi quizService) {
        return new QuizRepositoryImpl(quizService);
    }

    QuizResultRouter provideQuizPresenter(QuizActivity quizActivity) {
        return new QuizResultRouterImpl(quizActivity);
    }

    QuizNavigator provideQuizView(QuizActivity quizActivity) {
        // The activity itself is returned as the navigator, so it must implement QuizNavigator.
        return quizActivity;
    }

    QuizViewModel provideQuizViewModel(QuizNavigator quizNavigator,
                                              QuizRepository quizRepository,
                                              QuizResultRouter quizResultRouter,
                                              QuizActivity context) {
        return new QuizViewModel(quizNavigator, quizRepository, quizResultRouter, context);
    }
}
