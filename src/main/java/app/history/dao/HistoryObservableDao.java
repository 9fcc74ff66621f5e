package app.history.dao;

import ff.h_2;
import ff.s_2;

import app.model.ProgrammeSummary;

import java.util.List;

/**
 * Lookups keyed by lesson id, working on ProgrammeSummary rather than History.
 */
public interface HistoryObservableDao {

    h_2<List<ProgrammeSummary>> getAllHistory();

    s_2<Integer> countByLesson(String id);

    s_2<Long> insertEntry(ProgrammeSummary summary);

    s_2<ProgrammeSummary> findByLesson(String id);

    h_2<ProgrammeSummary> observeByLesson(String id);

}
