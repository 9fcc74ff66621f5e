/*
 * Contract for reading and writing lesson history: queries return RxJava observables, while the
 * update, add, clear and save calls return nothing.
 */
package app.history;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import io.reactivex.Observable;

import java.util.List;

public interface HistoryRepository {

    void updateHistory(String lessonId, String score, String status);

    Observable<Boolean> hasHistory(String lessonUid);

    Observable<List<History>> getHistories();

    void addHistory(History history);

    void clearHistories();

    void saveHistory(String lessonId, String bestScore, String latestScore, String progressStatus);
}
