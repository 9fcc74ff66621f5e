/*
 * Maps layout ids to binding classes for the data binding library. A static table turns each known
 * layout id into a small local code. getDataBinder checks the view's tag against the tag string
 * expected for that code before it builds a TextItemBinding or a ViewModelBinding. getLayoutId
 * does the reverse lookup, from tag to layout id. collectDependencies hands the library one
 * further mapper to consult.
 */
package com.quarator.bbcle.commonui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextItemBinding;
import app.binding.ViewModelBinding;

import app.ids.layout.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LISTITEMTYPEADAPTERMISSINGERROR = 1;
  private static final int LAYOUT_VIEWMODELSYMBOLGENERATOR = 2;
  /**
   * Keys are layout ids and values are the local codes 1 and 2. SparseIntArray.get returns 0 for a
   * missing key, so the codes start at 1 to keep 0 free to mean unknown.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(2);
  static {
    layoutIds.put(LayoutIds.itemLayoutId, LAYOUT_LISTITEMTYPEADAPTERMISSINGERROR);
    layoutIds.put(LayoutIds.headerLayoutId, LAYOUT_VIEWMODELSYMBOLGENERATOR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout id not in the table gives 0, skips the tag checks and gets null back. A known id on
    // an untagged view throws instead.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  (LAYOUT_LISTITEMTYPEADAPTERMISSINGERROR): {
          // The tag must match exactly. For example, itemLayoutId with tag
          // "layout/list_item_type_adapter_missing_error_0" builds a TextItemBinding, while any
          // other tag throws rather than returning null.
          if("layout/list_item_type_adapter_missing_error_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_type_adapter_missing_error is invalid. Received: " + tag);
        }
        case  (LAYOUT_VIEWMODELSYMBOLGENERATOR): {
          if("layout/view_model_symbol_generator_0".equals(tag)) {
            return new ViewModelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_model_symbol_generator is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if("layout/list_item_type_adapter_missing_error_0".equals(tag)) {
      return LayoutIds.itemLayoutId;
    }
    if("layout/view_model_symbol_generator_0".equals(tag)) {
      return LayoutIds.headerLayoutId;
    }
    // Any tag other than the two listed maps to 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
