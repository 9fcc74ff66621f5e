/*
 * Abstract base for a programme card binding. It holds the size, image and title views for
 * callers, along with the programme and click handler variables. The concrete subclass fills in
 * these variables through its setters and reads them during binding and on click.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

public abstract class ProgrammeCardBase extends ViewDataBinding {
  @NonNull
  public final TextView sizeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Declared with the raw ItemEvents type, so the subclass can emit the programme to it without a
   * type argument.
   */
  protected ItemEvents clickHandler;

  protected Programme programme;

  protected ProgrammeCardBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sizeView, ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sizeView = sizeView;
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
