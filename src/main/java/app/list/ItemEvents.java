/*
 * Carries list interactions as four RxJava PublishSubjects: primary, secondary and navigation item
 * events, plus an index signal that MultiTypeAdapter sends when it wants the next page.
 * Subscribers see only events emitted after they subscribe, because nothing is replayed.
 */
package app.list;

import io.reactivex.subjects.PublishSubject;

public class ItemEvents<T> {

    private final PublishSubject<T> primaryClicks = PublishSubject.create();
    private final PublishSubject<T> secondaryClicks = PublishSubject.create();

    private final PublishSubject<Integer> indexSignals = PublishSubject.create();
    private final PublishSubject<T> navigationClicks = PublishSubject.create();

    public PublishSubject<T> getPrimaryClicks() {
        return primaryClicks;
    }

    public PublishSubject<T> getNavigationClicks() {
        return navigationClicks;
    }

    public PublishSubject<Integer> getIndexSignals() {
        return indexSignals;
    }

    public PublishSubject<T> getSecondaryClicks() {
        return secondaryClicks;
    }

    public void emitPrimary(T item) {
        primaryClicks.onNext(item);
    }

    public void emitNavigation(T item) {
        navigationClicks.onNext(item);
    }

    /**
     * Package-private, so only classes in this package, such as MultiTypeAdapter, can signal a
     * page request.
     */
    void emitIndex(int index) {
        indexSignals.onNext(index);
    }

    public void emitSecondary(T item) {
        secondaryClicks.onNext(item);
    }
}
