/*
 * Abstract data-binding base for a layout with one RecyclerView, historyList; the constructor
 * forwards the binding arguments to ViewDataBinding and stores the list, and historyViewModel is
 * left for subclasses to set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel;

public abstract class HistoryBinding extends ViewDataBinding {

    public final RecyclerView historyList;

    protected HistoryViewModel historyViewModel;

    protected HistoryBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView history_list) {
        super(bindingComponent, root, localFieldCount);
        this.historyList = history_list;
    }

}
