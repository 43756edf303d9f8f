/*
 * Tells the data binding library how to bind this module's one layout, activity_welcome_back.
 * layoutIds gives that layout the local id 1. getDataBinder turns a view tagged
 * layout/activity_welcome_back_0 into a WelcomeBackBinding, and getLayoutId maps the same tag back
 * to the layout resource. collectDependencies adds the base-adapters mapper so the library
 * consults it as well.
 */
package com.alvador.xlsx.viewer;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.WelcomeBackBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to its local id. SparseIntArray.get returns 0 for any key not put
   * here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_welcome_back, 1);
  }

  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(R.layout.activity_welcome_back);
    if(localizedLayoutId > 0) {
      // The view's tag must be exactly layout/activity_welcome_back_0. A null tag throws
      // RuntimeException, and any other tag throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_welcome_back_0".equals(tag)) {
            return new WelcomeBackBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_back is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Any other tag, null included, gives 0.
    return "layout/activity_welcome_back_0".equals(tag) ? R.layout.activity_welcome_back : 0;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }
}
