/*
 * Declares reads of history rows, returned as RxJava Singles, and synchronous writes that return a
 * count or, for insertHistory, a row id.
 */
package app.history.dao;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import app.model.LessonSummary;

import io.reactivex.Single;

import java.util.List;

public interface HistoryDao {

    Single<List<History>> getLessonHistory(String lessonId);

    Single<List<History>> getRecentHistory();

    int updateQuizScore(String id, String dateWorn, String result, String timeWorn);

    int deleteAll();

    int updateVisitTime(String id, String dateVisited, String timeVisited);

    long insertHistory(LessonSummary history);
}
