/*
 * Resolves data-binding classes for the single layout item_speed_transform. A layout resource id
 * is translated to a local id, the root view's tag is checked, and ItemSpeedTransformBindingImpl
 * is built. Lookups this mapper cannot answer return null or 0. The base-adapters mapper is listed
 * as a dependency for everything else.
 */
package com.nd.truck;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.truck.databinding.ItemSpeedTransformBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMSPEEDTRANSFORM = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nd.truck.R.layout.item_speed_transform, LAYOUT_ITEMSPEEDTRANSFORM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so the > 0 test skips layouts this mapper
    // doesn't own, and those fall through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSPEEDTRANSFORM: {
          // The tag must name this exact layout variant; any other tag throws instead of binding
          // the wrong layout.
          if ("layout/item_speed_transform_0".equals(tag)) {
            return new ItemSpeedTransformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speed_transform is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets data binding also resolve layouts and BR ids from the base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Maps BR ids 0 to 5 to bindable property names; SparseArray.get returns null for any other
     * id.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "index");
      sKeys.put(2, "isBuffering");
      sKeys.put(3, "isSelected");
      sKeys.put(4, "lineView");
      sKeys.put(5, "title");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_speed_transform_0", com.nd.truck.R.layout.item_speed_transform);
    }
  }
}
