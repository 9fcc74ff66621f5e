package quiznavigation;

/**
 * Lets the quiz view model close its screen; implemented by the activity.
 */
public interface QuizNavigator {

    void close();
}
