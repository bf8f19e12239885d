/*
 * Maps this module's single data-bound layout to its binding class for the data binding framework.
 * getDataBinder turns the layout resource id into a local constant through layoutIds, checks the
 * root view's tag and builds an ItemLayoutBinding. The two inner tables translate tag strings to
 * layout ids and variable ids to names. collectDependencies adds the base-adapters mapper for ids
 * this module lacks.
 */
package com.pb.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bills.databinding.ItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMLAYOUT = 1;
  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
   * and 0 means "not this module's layout".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    // layout/item_databinndingviewholder_br_variable_reflection
    layoutIds.put(2131558767, LAYOUT_ITEMLAYOUT);
  }

  /**
   * Builds a new list on each call; the framework consults these mappers for layouts and variables
   * not found here.
   */
  @Override public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A matched layout whose root has no tag throws instead of returning null, because null
      // would mean "not handled here".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMLAYOUT: {
          // Only the root tag ending in "_0" is accepted; any other tag for this layout throws
          // IllegalArgumentException naming the tag received.
          if ("layout/item_databinndingviewholder_br_variable_reflection_0".equals(tag)) {
            return new ItemLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_databinndingviewholder_br_variable_reflection is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids return null so other mappers can handle them.
    return null;
  }

  /**
   * This layout has no multi-root binding, so after the tag check this always returns null; an
   * empty array returns null at once.
   */
  @Override public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The layout id of a root tag ("layout/<name>_0"), 0 for tags not of this module. */
  @Override public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A HashMap miss gives null, which is mapped to 0, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id not in the table; 0 maps to "_all".
   */
  @Override public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /** This module's binding variable names: 1 is the row's click listener (ItemLayoutBinding.viewModel). */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the one root tag, mapped back to the same resource id used as the key in layoutIds.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);
    static {
      sKeys.put("layout/item_databinndingviewholder_br_variable_reflection_0", 2131558767);
    }
  }
}
