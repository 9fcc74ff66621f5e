/*
 * Base for one media-file row binding: it exposes seven views and holds the item and listener.
 * MediaFileItemBindingImpl fills the views from its mapped bindings array, writes item fields into
 * them in executeBindings, and has onItemClick pass mMediaFile to mListener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import app.list.ItemEvents;

public abstract class MediaFileItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView sizeView;

  public final TextView progressText;

  public final TextView statusView;

  public final ImageView iconView;

  public final TextView nameView;

  /**
   * Replacing it moves observation of downloadProgress and downloadStatus to the new item on the
   * next executeBindings.
   */
  protected MediaFile mMediaFile;

  /**
   * Raw ItemEvents type. It is read only when a click arrives, so changing it alone updates no
   * view.
   */
  protected ItemEvents mListener;

  /**
   * The subclass passes bindings 3, 6, 4, 7, 5, 1 and 2 in this order. Five are TextViews, so
   * reordering parameters still compiles and silently swaps views.
   */
  protected MediaFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ProgressBar progressBar, TextView sizeView, TextView progressText,
      TextView statusView, ImageView iconView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.sizeView = sizeView;
    this.progressText = progressText;
    this.statusView = statusView;
    this.iconView = iconView;
    this.nameView = nameView;
  }
}
