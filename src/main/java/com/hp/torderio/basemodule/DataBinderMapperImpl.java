/*
 * Turns an inflated layout into its binding object for four layouts of this module. A layout
 * resource id is first mapped to a small index in layoutIndexMap, the root view's tag is checked
 * against the expected tag text, and the matching binding class is built; getLayoutId runs the
 * reverse lookup from tag to resource id. collectDependencies adds the base adapters mapper as a
 * dependency.
 */
package com.hp.torderio.basemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hp.torderio.basemodule.databinding.DialogAdViewBindingImpl;
import com.hp.torderio.basemodule.databinding.DialogBgcReadBindingImpl;
import com.hp.torderio.basemodule.databinding.DialogHomeSearchViewBindingImpl;
import com.hp.torderio.basemodule.databinding.ItemDownloadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moduleres.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, which the lookups
   * treat as unknown.
   */
  private static final int LAYOUT_DIALOGADVIEW = 1;

  private static final int LAYOUT_DIALOGBGCREAD = 2;

  private static final int LAYOUT_DIALOGHOMESEARCHVIEW = 3;

  private static final int LAYOUT_ITEMDOWNLOAD = 4;

  private static final SparseIntArray layoutIndexMap = new SparseIntArray(4);

  static {
    layoutIndexMap.put(LayoutIds.dialog_ad_view, LAYOUT_DIALOGADVIEW);
    layoutIndexMap.put(LayoutIds.dialog_bgc_read, LAYOUT_DIALOGBGCREAD);
    layoutIndexMap.put(LayoutIds.dialog_home_search_view, LAYOUT_DIALOGHOMESEARCHVIEW);
    layoutIndexMap.put(LayoutIds.item_download, LAYOUT_ITEMDOWNLOAD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids read as 0 and fall through to return null.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each binding is matched by tag, so a view without one cannot be bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGADVIEW: {
          // The tag must name this layout with suffix _0; a view inflated from another layout
          // throws here instead of binding the wrong class.
          if ("layout/dialog_ad_view_0".equals(tag)) {
            return new DialogAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBGCREAD: {
          if ("layout/dialog_bgc_read_0".equals(tag)) {
            return new DialogBgcReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bgc_read is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMESEARCHVIEW: {
          if ("layout/dialog_home_search_view_0".equals(tag)) {
            return new DialogHomeSearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_search_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOAD: {
          if ("layout/item_download_0".equals(tag)) {
            return new ItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, avoiding an index error on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    // Even for a known id, this version only checks the first view's tag and then returns null.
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
    // Example: "layout/item_download_0" gives LayoutIds.item_download; an unknown or null tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered; other ids give null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_ad_view_0", LayoutIds.dialog_ad_view);
      sKeys.put("layout/dialog_bgc_read_0", LayoutIds.dialog_bgc_read);
      sKeys.put("layout/dialog_home_search_view_0", LayoutIds.dialog_home_search_view);
      sKeys.put("layout/item_download_0", LayoutIds.item_download);
    }
  }
}
