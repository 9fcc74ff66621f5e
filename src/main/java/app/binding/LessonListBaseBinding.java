/*
 * Abstract binding base for the lesson list screen. It exposes the toolbar and title views as
 * public final fields set once in the constructor, plus a protected LessonListViewModel variable
 * that LessonListBinding assigns and reads.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel;

public abstract class LessonListBaseBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final TextView title;

  protected LessonListViewModel viewModel;

  protected LessonListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.title = title;
  }
}
