/*
 * Forwards history saves straight to the history repository, keeping all four arguments in the
 * same order.
 */
package app.historyactions;

import app.history.HistoryRepository;

public class HistoryActionsImpl implements HistoryActions {
    private final HistoryRepository repository;

    public HistoryActionsImpl(HistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public void saveHistory(String ltxUid, String score, String latestScore, String state) {
        repository.saveHistory(ltxUid, score, latestScore, state);
    }
}
