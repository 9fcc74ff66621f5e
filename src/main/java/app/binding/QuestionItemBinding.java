/*
 * Declares a data-binding base for a question list item, holding the Question to display and an
 * ItemEvents handler for subclasses to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;

import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;

public abstract class QuestionItemBinding extends ViewDataBinding {

    protected Question question;
    protected ItemEvents handler;

    protected QuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
