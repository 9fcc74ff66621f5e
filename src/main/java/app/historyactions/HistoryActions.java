/*
 * Narrow entry point for saving a lesson's history record.
 */
package app.historyactions;

public interface HistoryActions {

    void saveHistory(String ltxUid, String score, String latestScore, String state);
}
