/*
 * Describes one row kind for MultiTypeAdapter: its layout, how to bind an item, and which items it
 * accepts.
 */
package app.list;

import androidx.databinding.ViewDataBinding;

public interface ItemType<B extends ViewDataBinding, T> {

    int getLayoutId();

    void bind(B binding, T item, ItemEvents<T> items);

    boolean matches(T item);
}
