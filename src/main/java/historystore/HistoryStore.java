package historystore;

/**
 * The history page as its view model sees it; implemented by HistoryFragment.
 */
public interface HistoryStore {
}
