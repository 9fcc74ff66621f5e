/*
 * Data binding for a layout whose single FrameLayout root is the container, with the view model
 * tracked as local field 0. setViewModel only stores the model: it neither registers it for change
 * callbacks nor flags a rebind. onFieldChange sends changes of field 0 to onChangeModel, and
 * executeBindings only clears the dirty flags, since no view reads a value from the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.layout.VariableIds;

import com.quarator.bbcle.commonui.base.BaseViewModel;

public class ViewModelBinding extends BaseFrameBinding {
   private static final SparseIntArray sViewsWithIds = null;
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private long mDirtyFlags = -1L;

   public ViewModelBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings collects one view, the root FrameLayout, at index 0.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ViewModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 1 reserves slot 0 for the view model. bindings[0] becomes container.
      super(bindingComponent, root, 1, (FrameLayout)bindings[0]);
      this.container.setTag(null);
      this.setRootTag(root);
      // Sets flag 2 and schedules the first pass, which only clears the flags again.
      this.invalidateAll();
   }

   private boolean onChangeModel(BaseViewModel model, int fieldId) {
      // Only the _all property marks the binding dirty; any other reports no change.
      if(fieldId == VariableIds._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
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
         // Plain assignment, so bit 2 replaces every earlier flag, including the initial -1.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0 is defined. A change on any other field id reports no change.
      switch(localFieldId) {
      case 0:
         return this.onChangeModel((BaseViewModel)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Any other variable id is not handled here, and false is returned for it.
      if(VariableIds.viewModel == variableId) {
         this.setViewModel((BaseViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(BaseViewModel viewModel) {
      // The model only goes into the inherited mViewModel field. No dirty bit is set and no rebind
      // is requested.
      this.mViewModel = viewModel;
   }
}
