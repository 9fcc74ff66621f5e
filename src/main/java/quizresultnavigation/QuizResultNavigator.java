package quizresultnavigation;

/**
 * Lets the quiz result view model close its screen; implemented by the activity.
 */
public interface QuizResultNavigator {

    void close();
}
