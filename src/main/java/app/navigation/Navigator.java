package app.navigation;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

/**
 * Screen transitions used by the UI. Each call starts one activity, except shareUrl, which opens
 * the system chooser for the shared text.
 */
public interface Navigator {

    /**
     * Navigates to the programme page
     * @param programme to open
     */
    void navigateToProgramme(Programme programme);

    /**
     * Launches the lesson list page
     * @param lesson to open
     */
    void navigateToLessonList(Category lesson);

    /**
     * Launches the system chooser for sharing a URL
     * @param url to share
     */
    void shareUrl(String url);

    /**
     * Launches riddle view
     * @param riddleId is the riddle id
     */
    void navigateToRiddle(String riddleId);

    /**
     * Open quiz in app
     * @param quizId to open
     * @param lessonId lesson hosting the quiz
     */
    void navigateToQuiz(String quizId, String lessonId);
}
