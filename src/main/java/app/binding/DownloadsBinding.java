/*
 * Base for the downloads screen binding. It exposes downloadText, the one view reached by id, and
 * holds the view model that DownloadsBindingImpl observes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;

public abstract class DownloadsBinding extends ViewDataBinding {
  public final TextView downloadText;

  /**
   * Set through DownloadsBindingImpl.setViewModel. Until then it is null, which executeBindings
   * treats as a non-empty list.
   */
  protected DownloadsViewModel mViewModel;

  /**
   * The subclass passes the view mapped from R.id.downloadTextSettings, slot 3, as downloadText.
   */
  protected DownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadText = downloadText;
  }
}
