/*
 * Declares a data-binding base for a programme list item that holds the Programme to show and an
 * ItemEvents click handler for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

public abstract class ProgrammeItemBinding extends ViewDataBinding {

    protected Programme programme;
    protected ItemEvents clickHandler;

    protected ProgrammeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
