/*
 * Holds the state shared by an answer row's binding: the title label passed in by the subclass
 * constructor, plus the answer, click presenter and text color values that the subclass setters
 * store and its binding pass and click handler read.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import com.quarator.bbcle.logic.dataaccess.quiz.model.Answer;

public abstract class AnswerItemBaseBinding extends ViewDataBinding {
  /** @param bindingComponent The bindings to bind to this layout. */
  protected AnswerItemBaseBinding(Object bindingComponent, View root_,
      int localFieldCount, TextView titleLabel) {
    super(bindingComponent, root_, localFieldCount);
    this.titleLabel = titleLabel;
  }

  public final TextView titleLabel;

  protected Answer answer;

  protected ItemEvents presenter;

  protected Integer colorRes;
}
