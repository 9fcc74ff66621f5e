/*
 * Declares reactive ProgrammeSummary history access: Flowables for ongoing streams, and Singles
 * for one-shot counts, inserts and lookups by lesson id.
 */
package app.history.dao;

import io.reactivex.Flowable;
import io.reactivex.Single;

import app.model.ProgrammeSummary;

import java.util.List;

public interface HistoryObservableDao {

    Flowable<List<ProgrammeSummary>> getAllHistory();

    Single<Integer> countByLesson(String id);

    Single<Long> insertEntry(ProgrammeSummary summary);

    Single<ProgrammeSummary> findByLesson(String id);

    Flowable<ProgrammeSummary> observeByLesson(String id);

}
