/*
 * Declares, for extending bindings, the transcription cue point a row shows and a presenter; in
 * CuePointItemBinding that presenter receives the row's clicks.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint;

public abstract class CuePointBaseBinding extends ViewDataBinding {
  /** @param bindingComponent The bindings to bind to this layout. */
  protected CuePointBaseBinding(Object bindingComponent, View root_,
      int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  protected ItemEvents presenter;

  protected TranscriptionCuePoint cuePoint;
}
