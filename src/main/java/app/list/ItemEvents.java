package app.list;

import cg.a_2;

/**
 * Four independent streams; each emit method pushes only to its own stream.
 */
public class ItemEvents<T> {

    private final a_2<T> primaryClicks = a_2.R();
    private final a_2<T> secondaryClicks = a_2.R();

    private final a_2<Integer> indexSignals = a_2.R();
    private final a_2<T> navigationClicks = a_2.R();

    public a_2<T> getPrimaryClicks() {
        return primaryClicks;
    }

    public a_2<T> getNavigationClicks() {
        return navigationClicks;
    }

    public a_2<Integer> getIndexSignals() {
        return indexSignals;
    }

    public a_2<T> getSecondaryClicks() {
        return secondaryClicks;
    }

    public void emitPrimary(T item) {
        primaryClicks.d(item);
    }

    public void emitNavigation(T item) {
        navigationClicks.d(item);
    }

    /**
     * Package-private, so only app.list classes signal the position that triggered a page request.
     */
    void emitIndex(int index) {
        indexSignals.d(index);
    }

    public void emitSecondary(T item) {
        secondaryClicks.d(item);
    }
}
