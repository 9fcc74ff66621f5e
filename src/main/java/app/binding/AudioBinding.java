/*
 * Keeps public final references to four views of one layout and a view model slot. A subclass
 * passes the views to the constructor and works with the model.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;

public abstract class AudioBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final FrameLayout container;

  public final Toolbar toolbar;

  public final RecyclerView recyclerView;

  /**
   * The constructor leaves this null, and nothing here assigns it, so only a subclass can set it.
   */
  protected AudioViewModel mViewModel;

  /**
   * All four views are fixed at construction. mViewModel is the only field here that can change
   * afterwards.
   */
  protected AudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout container, Toolbar toolbar, RecyclerView recyclerView) {
    // _localFieldCount tells the ViewDataBinding base how many observed slots to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }
}
