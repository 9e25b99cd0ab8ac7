/*
 * Resolves layout resource ids to the generated binding classes of four layouts, and tags back to
 * layout ids. getDataBinder first turns the layout id into a local number from 1 to 4 through
 * INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag to equal that layout's expected tag
 * string before building the binding. getLayoutId goes the other way through InnerLayoutIdLookup.
 * collectDependencies names the base adapters mapper as this mapper's only dependency.
 */
package com.teltator.photoselector;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltator.photoselector.databinding.ActivityBaseFullPreVideoViewBindingImpl;
import com.teltator.photoselector.databinding.ActivityVideoPreviewViewBindingImpl;
import com.teltator.photoselector.databinding.ClockItemVideoCoverBindingImpl;
import com.teltator.photoselector.databinding.LayoutPreControllerFullCoverBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the photo selector: the four binding layouts of the video preview pages
 * and their Impl classes, found by the layout's root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a key it lacks, so the local numbers start at 1 and 0 stands
   * for "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_full_pre_video_view, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview_view, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clock_item_video_cover, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pre_controller_full_cover, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0, and null is returned, meaning this mapper does not handle that
    // layout.
    if (localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = view.getTag();
    // A view without a tag is a hard error here, not a null result.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (localizedLayoutId) {
      case 1:
        // The tag must match exactly; a known layout with any other tag throws
        // IllegalArgumentException instead of returning null.
        if ("layout/activity_base_full_pre_video_view_0".equals(tag)) {
          return new ActivityBaseFullPreVideoViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_full_pre_video_view is invalid. Received: " + tag);
      case 2:
        if ("layout/activity_video_preview_view_0".equals(tag)) {
          return new ActivityVideoPreviewViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview_view is invalid. Received: " + tag);
      case 3:
        if ("layout/clock_item_video_cover_0".equals(tag)) {
          return new ClockItemVideoCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clock_item_video_cover is invalid. Received: " + tag);
      case 4:
        if ("layout/layout_pre_controller_full_cover_0".equals(tag)) {
          return new LayoutPreControllerFullCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pre_controller_full_cover is invalid. Received: " + tag);
    }
    // Reached only for a local number outside 1 to 4, which the static table never stores.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this overload always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or a tag not in the map both give 0.
    Integer id = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holding the tag map in a nested class means it is built on the first call to getLayoutId, not
   * when the mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_base_full_pre_video_view_0", R.layout.activity_base_full_pre_video_view);
      sKeys.put("layout/activity_video_preview_view_0", R.layout.activity_video_preview_view);
      sKeys.put("layout/clock_item_video_cover_0", R.layout.clock_item_video_cover);
      sKeys.put("layout/layout_pre_controller_full_cover_0", R.layout.layout_pre_controller_full_cover);
    }
  }
}
