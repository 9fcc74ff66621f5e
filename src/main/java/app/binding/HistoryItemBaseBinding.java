/*
 * Abstract data-binding base for a history row. It holds the History variable and the ItemEvents
 * click handler as protected fields, which HistoryItemBinding sets and reads.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

public abstract class HistoryItemBaseBinding extends ViewDataBinding {
  protected History history;

  protected ItemEvents clickHandler;

  protected HistoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
