package app.history;

import android.annotation.SuppressLint;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import app.history.dao.HistoryDao;
import app.mapper.HistoryMapper;

import ff.o_2;

import java.util.List;

public class HistoryRepositoryImpl implements HistoryRepository {

    private final HistoryDao dataSource;

    public HistoryRepositoryImpl(HistoryDao dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateHistory(final String lessonUid,
                              final String formattedDate,
                              final String status) {
        // Fire-and-forget. The returned subscription is discarded, hence CheckResult is
        // suppressed, and only the updated row count is logged.
        o_2.s(() -> updateHistoryRecord(lessonUid, formattedDate, status))
                .H(bg.a_2.c())
                .x(bg.a_2.c())
                .D(HistoryRepositoryImpl::logUpdatedHistory);
    }

    @Override
    public o_2<Boolean> hasHistory(String lessonUid) {
        // Emits true only when getLessonHistory yields a non-empty list for this lesson.
        return dataSource.getLessonHistory(lessonUid)
                .g(HistoryRepositoryImpl::isNotEmpty)
                .h(hf.a_2.a())
                .m(bg.a_2.c())
                .n();
    }

    @Override
    public o_2<List<History>> getHistories() {
        return
                dataSource.getRecentHistory()
                .n()
                .x(hf.a_2.a())
                .H(bg.a_2.c());
    }

    @Override
    @SuppressLint("CheckResult")
    public void addHistory(History history) {
        o_2.s(() -> insertHistoryRecord(history))
                .H(bg.a_2.c())
                .x(bg.a_2.c())
                .D(HistoryRepositoryImpl::logAddedHistory);
    }

    @Override
    @SuppressLint("CheckResult")
    public void clearHistories() {
        // The count from deleteAll is logged as the number of histories cleared.
        o_2.s(dataSource::deleteAll)
                .H(bg.a_2.c())
                .x(bg.a_2.c())
                .D(HistoryRepositoryImpl::logClearedHistories);
    }

    @Override
    @SuppressLint("CheckResult")
    public void saveHistory(final String lessonUid,
                            final String formattedDate,
                            final String status,
                            final String score) {
        // Arguments reach updateQuizScore in the order received. The names here differ from the
        // interface's, so position, not name, decides what each value is.
        o_2.s(() -> saveHistoryRecord(lessonUid, formattedDate, status, score))
                .H(bg.a_2.c())
                .x(bg.a_2.c())
                .D(HistoryRepositoryImpl::logSavedHistory);
    }

    /**
     * The History is mapped to its DTO before insertion; the returned Long is what logAddedHistory
     * prints.
     */
    private Long insertHistoryRecord(History history) throws Exception {
        return dataSource.insertHistory(HistoryMapper.toDto(history));
    }

    private static void logAddedHistory(Long numberOfHistories) throws Exception {
        fh.a_2.g("Added History -%s", numberOfHistories);
    }

    private static void logClearedHistories(Integer numberOfHistories) throws Exception {
        fh.a_2.g("Cleared histories -%s ", numberOfHistories);
    }

    /**
     * A null list throws here rather than counting as empty.
     */
    private static Boolean isNotEmpty(List<?> list) throws Exception {
        return (!list.isEmpty());
    }

    private Integer updateHistoryRecord(String lessonUid, String formattedDate, String status) throws Exception {
        return dataSource.updateVisitTime(lessonUid, formattedDate, status);
    }

    private static void logUpdatedHistory(Integer data) throws Exception {
        fh.a_2.g("updated history -%s.", data);
    }

    private Integer saveHistoryRecord(String lessonUid, String formattedDate, String status, String score) throws Exception {
        return dataSource.updateQuizScore(lessonUid, formattedDate, status, score);
    }

    /**
     * Same message as logUpdatedHistory, so log lines cannot tell a save from a visit update.
     */
    private static void logSavedHistory(Integer data) throws Exception {
        fh.a_2.g("updated history -%s.", data);
    }
}
