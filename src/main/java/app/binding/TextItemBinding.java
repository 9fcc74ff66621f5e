/*
 * Data binding for a FrameLayout that holds one TextView, whose text comes from the text variable.
 * setText stores the string in the inherited mText, sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings reads and clears the flags under the lock, then sends
 * mText through TextBindingAdapter if either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.layout.VariableIds;

import adapters.TextBindingAdapter;

public class TextItemBinding extends ViewBindingBase {
   private static final SparseIntArray sViewsWithIds = null;
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private final FrameLayout mboundView0;
   private final TextView mboundView1;
   // Flag 1: text changed, flag 2: full rebind
   private long mDirtyFlags = -1L;

   public TextItemBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings collects 2 views: the root at index 0 and the TextView at index 1. No view ids
      // or included layouts are used.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mboundView0 = (FrameLayout)bindings[0];
      // The view tags are cleared once the views have been mapped.
      this.mboundView0.setTag(null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag(null);
      this.setRootTag(root);
      // Schedules the first bind, so the TextView gets mText even if setText is never called.
      // mText is still null at that point.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Reading and resetting the flags in one locked step means a setText that runs during this
      // pass sets a fresh bit, so its change still reaches a later rebind.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String textItemText = this.mText;
      // Mask 3 covers bit 1 (text changed) and bit 2 (full rebind). For example, flags 2 from
      // invalidateAll give 3 & 2 = 2, so the text is pushed.
      if((3L & dirtyFlags) != 0L) {
         TextBindingAdapter.setText(this.mboundView1, textItemText);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Any other variable id is not handled here, and false is returned for it.
      if(VariableIds.text == variableId) {
         this.setText((String)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setText(String text) {
      this.mText = text;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // Notifies listeners of the text property before scheduling the rebind that applies the new
      // value.
      this.notifyPropertyChanged(VariableIds.text);
      super.requestRebind();
   }
}
