/*
 * Copies the seven values of a History record into a new LessonSummary, each getter feeding the
 * field on its line, for example getId into position and getQuizScore into type.
 */
package app.mapper;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import app.model.LessonSummary;

public class HistoryMapper {

    /**
     * A null history throws a NullPointerException at the first getter call.
     */
    public static LessonSummary toDto(final History history) {
        LessonSummary to = new LessonSummary();
        to.position = history.getId();
        to.summary = history.getLessonId();
        to.slug = history.getHistoryTitle();
        to.imageUrl = history.getLessonTitle();
        to.title = history.getDateVisited();
        to.subtitle = history.getTimeVisited();
        to.type = history.getQuizScore();
        return to;
    }

}
