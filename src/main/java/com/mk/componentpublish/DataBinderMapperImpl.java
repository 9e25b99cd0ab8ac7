/*
 * Maps Android layout resource IDs and root-view tags to the binding classes for the eight layouts
 * of this module. getDataBinder works in two steps. It first translates a resource ID into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected "layout/<name>_0" string before it builds the matching BindingImpl. getLayoutId goes
 * the other way, turning such a tag back into a resource ID through InnerLayoutIdLookup.
 * collectDependencies supplies further mappers for IDs this class does not know, and
 * convertBrIdToString resolves binding-variable IDs through InnerBrLookup.
 */
package com.mk.componentpublish;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.componentpublish.databinding.BannerScrollViewBindingImpl;
import com.mk.componentpublish.databinding.FragmentPublishBindingImpl;
import com.mk.componentpublish.databinding.FragmentPublishClockinBindingImpl;
import com.mk.componentpublish.databinding.FragmentPublishNewBindingImpl;
import com.mk.componentpublish.databinding.ItemVideoCoverBindingImpl;
import com.mk.componentpublish.databinding.PublishClockInDialogBindingImpl;
import com.mk.componentpublish.databinding.PublishTopicDialogBindingImpl;
import com.mk.componentpublish.databinding.UploadAudioDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key. The
   * value 0 therefore means "not a layout of this module" in the > 0 tests below.
   */
  private static final int LAYOUT_BANNERSCROLLVIEW = 1;

  private static final int LAYOUT_FRAGMENTPUBLISH = 2;

  private static final int LAYOUT_FRAGMENTPUBLISHCLOCKIN = 3;

  private static final int LAYOUT_FRAGMENTPUBLISHNEW = 4;

  private static final int LAYOUT_ITEMVIDEOCOVER = 5;

  private static final int LAYOUT_PUBLISHCLOCKINDIALOG = 6;

  private static final int LAYOUT_PUBLISHTOPICDIALOG = 7;

  private static final int LAYOUT_UPLOADAUDIODIALOG = 8;

  /**
   * Keys are R.layout resource IDs and values are the LAYOUT_ constants. The capacity of 8 matches
   * the eight entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.banner_scroll_view, LAYOUT_BANNERSCROLLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.fragment_publish, LAYOUT_FRAGMENTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.fragment_publish_clockin, LAYOUT_FRAGMENTPUBLISHCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.fragment_publish_new, LAYOUT_FRAGMENTPUBLISHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.item_video_cover, LAYOUT_ITEMVIDEOCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.publish_clock_in_dialog, LAYOUT_PUBLISHCLOCKINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.publish_topic_dialog, LAYOUT_PUBLISHTOPICDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.componentpublish.R.layout.upload_audio_dialog, LAYOUT_UPLOADAUDIODIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. They are what resolve layouts whose
    // IDs are absent from INTERNAL_LAYOUT_ID_LOOKUP.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hp.torderio.basemodule.DataBinderMapperImpl());
    result.add(new com.teltator.photoselector.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Any ID not put in the static block gives 0, for example a layout belonging to a dependency
    // module. That case skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so this fails loudly instead
      // of returning a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANNERSCROLLVIEW: {
          // Calling equals on the constant accepts a tag of any type. Any tag other than
          // "layout/banner_scroll_view_0", including a non-String, reaches the throw below. Every
          // other case follows the same pattern.
          if("layout/banner_scroll_view_0".equals(tag)) {
            return new BannerScrollViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for banner_scroll_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISH: {
          if("layout/fragment_publish_0".equals(tag)) {
            return new FragmentPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISHCLOCKIN: {
          if("layout/fragment_publish_clockin_0".equals(tag)) {
            return new FragmentPublishClockinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish_clockin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISHNEW: {
          if("layout/fragment_publish_new_0".equals(tag)) {
            return new FragmentPublishNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCOVER: {
          if("layout/item_video_cover_0".equals(tag)) {
            return new ItemVideoCoverBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHCLOCKINDIALOG: {
          if("layout/publish_clock_in_dialog_0".equals(tag)) {
            return new PublishClockInDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for publish_clock_in_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHTOPICDIALOG: {
          if("layout/publish_topic_dialog_0".equals(tag)) {
            return new PublishTopicDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for publish_topic_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADAUDIODIALOG: {
          if("layout/upload_audio_dialog_0".equals(tag)) {
            return new UploadAudioDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for upload_audio_dialog is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when localizedLayoutId is 0, because every case from 1 to 8 either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0. For example, "layout/fragment_publish_0" yields
    // R.layout.fragment_publish.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This multi-root variant has no cases for this module's layouts. It returns null for every
    // input, except that a known layout whose first view has no tag throws.
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered, so any other localId returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A single entry maps binding-variable ID 0 to "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Because it lives in a
   * nested class, the JVM builds the map only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/banner_scroll_view_0", com.mk.componentpublish.R.layout.banner_scroll_view);
      sKeys.put("layout/fragment_publish_0", com.mk.componentpublish.R.layout.fragment_publish);
      sKeys.put("layout/fragment_publish_clockin_0", com.mk.componentpublish.R.layout.fragment_publish_clockin);
      sKeys.put("layout/fragment_publish_new_0", com.mk.componentpublish.R.layout.fragment_publish_new);
      sKeys.put("layout/item_video_cover_0", com.mk.componentpublish.R.layout.item_video_cover);
      sKeys.put("layout/publish_clock_in_dialog_0", com.mk.componentpublish.R.layout.publish_clock_in_dialog);
      sKeys.put("layout/publish_topic_dialog_0", com.mk.componentpublish.R.layout.publish_topic_dialog);
      sKeys.put("layout/upload_audio_dialog_0", com.mk.componentpublish.R.layout.upload_audio_dialog);
    }
  }
}
