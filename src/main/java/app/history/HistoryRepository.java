package app.history;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import ff.o_2;

import java.util.List;

/**
 * Lesson history store. Write methods return nothing, so callers get no completion or error
 * signal.
 */
public interface HistoryRepository {

    void updateHistory(String lessonId, String score, String status);

    o_2<Boolean> hasHistory(String lessonUid);

    o_2<List<History>> getHistories();

    void addHistory(History history);

    void clearHistories();

    void saveHistory(String lessonId, String bestScore, String latestScore, String progressStatus);
}
