/*
 * Maps this module's data-binding layouts to their binding classes. A static table turns each
 * R.layout id into a small local number. getDataBinder switches on that number, checks that the
 * root view's tag names the same layout, and constructs the matching BindingImpl. getLayoutId runs
 * the other way, from a tag string back to an R.layout id, and convertBrIdToString resolves
 * binding variable ids through a one-entry table. collectDependencies gives the runtime two
 * further mappers to consult for layouts this class does not know.
 */
package com.mk.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.live.databinding.DialogAnnouncementBoardBindingImpl;
import com.mk.live.databinding.DialogLiveForwardPasswordBindingImpl;
import com.mk.live.databinding.DialogMessageActionBindingImpl;
import com.mk.live.databinding.DialogReportViewBindingImpl;
import com.mk.live.databinding.FraLiveIntroduceBindingImpl;
import com.mk.live.databinding.FragmentTrainInfoBindingImpl;
import com.mk.live.databinding.FragmentTrainSaveBindingImpl;
import com.mk.live.databinding.FragmentVideoDetailBindingImpl;
import com.mk.live.databinding.FragmentVideoListBindingImpl;
import com.mk.live.databinding.ItemAnnouncementBindingImpl;
import com.mk.live.databinding.ItemLiveVideoBindingImpl;
import com.mk.live.databinding.LiveGuestAreaViewBindingImpl;
import com.mk.live.databinding.LiveItemGuestInfoViewBindingImpl;
import com.mk.live.databinding.LiveVideoGuestAreaItemBindingImpl;
import com.mk.live.databinding.LiveVideoShowGuestDialogBindingImpl;
import com.mk.live.databinding.PlMediaControllerBindingImpl;
import com.mk.live.databinding.PlMediaControllerTopBindingImpl;
import com.mk.live.databinding.PlPrizeViewBindingImpl;
import com.mk.live.databinding.VideoControllerCoverBindingImpl;
import com.mk.live.databinding.VideoControllerVerticalCoverBindingImpl;
import com.mk.live.databinding.VideoErrorCoverBindingImpl;
import com.mk.live.databinding.VideoItemListBindingImpl;
import com.mk.live.databinding.VideoPopupViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data-binding runtime's DataBinderMapper. All lookup tables are static, so every
 * instance shares them and they are filled once per class load.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 23 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads that as "not one of
   * ours". A new layout needs a fresh number here, a put in the static block below, a switch case,
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DIALOGANNOUNCEMENTBOARD = 1;

  private static final int LAYOUT_DIALOGLIVEFORWARDPASSWORD = 2;

  private static final int LAYOUT_DIALOGMESSAGEACTION = 3;

  private static final int LAYOUT_DIALOGREPORTVIEW = 4;

  private static final int LAYOUT_FRALIVEINTRODUCE = 5;

  private static final int LAYOUT_FRAGMENTTRAININFO = 6;

  private static final int LAYOUT_FRAGMENTTRAINSAVE = 7;

  private static final int LAYOUT_FRAGMENTVIDEODETAIL = 8;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 9;

  private static final int LAYOUT_ITEMANNOUNCEMENT = 10;

  private static final int LAYOUT_ITEMLIVEVIDEO = 11;

  private static final int LAYOUT_LIVEGUESTAREAVIEW = 12;

  private static final int LAYOUT_LIVEITEMGUESTINFOVIEW = 13;

  private static final int LAYOUT_LIVEVIDEOGUESTAREAITEM = 14;

  private static final int LAYOUT_LIVEVIDEOSHOWGUESTDIALOG = 15;

  private static final int LAYOUT_PLMEDIACONTROLLER = 16;

  private static final int LAYOUT_PLMEDIACONTROLLERTOP = 17;

  private static final int LAYOUT_PLPRIZEVIEW = 18;

  private static final int LAYOUT_VIDEOCONTROLLERCOVER = 19;

  private static final int LAYOUT_VIDEOCONTROLLERVERTICALCOVER = 20;

  private static final int LAYOUT_VIDEOERRORCOVER = 21;

  private static final int LAYOUT_VIDEOITEMLIST = 22;

  /**
   * Highest local number; it equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * the map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIDEOPOPUPVIEW = 23;

  /**
   * Keyed by the R.layout resource id and valued by the local number above. The capacity of 23
   * matches the entry count, and SparseIntArray grows if more entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each put pairs a resource id with its local number. A layout missing here gets 0 from the
    // lookup, so getDataBinder returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_announcement_board, LAYOUT_DIALOGANNOUNCEMENTBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_forward_password, LAYOUT_DIALOGLIVEFORWARDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_action, LAYOUT_DIALOGMESSAGEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_view, LAYOUT_DIALOGREPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_live_introduce, LAYOUT_FRALIVEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_info, LAYOUT_FRAGMENTTRAININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_save, LAYOUT_FRAGMENTTRAINSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail, LAYOUT_FRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_announcement, LAYOUT_ITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_video, LAYOUT_ITEMLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_guest_area_view, LAYOUT_LIVEGUESTAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_item_guest_info_view, LAYOUT_LIVEITEMGUESTINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_guest_area_item, LAYOUT_LIVEVIDEOGUESTAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_video_show_guest_dialog, LAYOUT_LIVEVIDEOSHOWGUESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pl_media_controller, LAYOUT_PLMEDIACONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pl_media_controller_top, LAYOUT_PLMEDIACONTROLLERTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pl_prize_view, LAYOUT_PLPRIZEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_controller_cover, LAYOUT_VIDEOCONTROLLERCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_controller_vertical_cover, LAYOUT_VIDEOCONTROLLERVERTICALCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_error_cover, LAYOUT_VIDEOERRORCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_list, LAYOUT_VIDEOITEMLIST);
    // Last of the 23 entries. The order of the puts has no effect, because the key is the resource
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_popup_view, LAYOUT_VIDEOPOPUPVIEW);
  }

  /**
   * Returns the other mappers the runtime should also consult, so views from layouts outside this
   * module can still be bound. This class itself only recognises the 23 layouts listed above.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds that follow, and the list keeps them in the order
    // they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hp.torderio.basemodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from a binding variable id to its name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all", the same value BR._all holds. Any other id gets
    // null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not one of this
   * module's layouts, and throws when the view has no tag or when the tag names a different
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids come back as 0 from SparseIntArray, so they skip the whole block and
    // fall through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the check that this view matches the requested layout id.
      final Object tag = view.getTag();
      // A missing tag is an error rather than a null result, because the layout id itself did
      // match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact equals against "layout/<name>_0" builds the
      // BindingImpl, and anything else throws IllegalArgumentException quoting the received tag.
      // Example: R.layout.item_announcement looks up local number 10, and a tag of
      // "layout/item_announcement_0" yields an ItemAnnouncementBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGANNOUNCEMENTBOARD: {
          // equals is called on the literal, so a tag of another type, such as an Integer, just
          // fails the match and reaches the throw below instead of causing a ClassCastException.
          if("layout/dialog_announcement_board_0".equals(tag)) {
            return new DialogAnnouncementBoardBindingImpl(component, view);
          }
          // Reached when a tag is present but names a different layout or has a different suffix.
          throw new IllegalArgumentException("The tag for dialog_announcement_board is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEFORWARDPASSWORD: {
          if("layout/dialog_live_forward_password_0".equals(tag)) {
            return new DialogLiveForwardPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_forward_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEACTION: {
          if("layout/dialog_message_action_0".equals(tag)) {
            return new DialogMessageActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTVIEW: {
          if("layout/dialog_report_view_0".equals(tag)) {
            return new DialogReportViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRALIVEINTRODUCE: {
          if("layout/fra_live_introduce_0".equals(tag)) {
            return new FraLiveIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_live_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAININFO: {
          if("layout/fragment_train_info_0".equals(tag)) {
            return new FragmentTrainInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_train_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINSAVE: {
          if("layout/fragment_train_save_0".equals(tag)) {
            return new FragmentTrainSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_train_save is invalid. Received: " + tag);
        }
        // Same pattern. This literal must equal the key listed for this layout in
        // InnerLayoutIdLookup, or getLayoutId and this check would disagree about the same view.
        case  LAYOUT_FRAGMENTVIDEODETAIL: {
          if("layout/fragment_video_detail_0".equals(tag)) {
            return new FragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNOUNCEMENT: {
          if("layout/item_announcement_0".equals(tag)) {
            return new ItemAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEVIDEO: {
          if("layout/item_live_video_0".equals(tag)) {
            return new ItemLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEGUESTAREAVIEW: {
          if("layout/live_guest_area_view_0".equals(tag)) {
            return new LiveGuestAreaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_guest_area_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEITEMGUESTINFOVIEW: {
          if("layout/live_item_guest_info_view_0".equals(tag)) {
            return new LiveItemGuestInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_guest_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVIDEOGUESTAREAITEM: {
          if("layout/live_video_guest_area_item_0".equals(tag)) {
            return new LiveVideoGuestAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_guest_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEVIDEOSHOWGUESTDIALOG: {
          if("layout/live_video_show_guest_dialog_0".equals(tag)) {
            return new LiveVideoShowGuestDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_video_show_guest_dialog is invalid. Received: " + tag);
        }
        // Local number 16. A tag of "layout/pl_media_controller_top_0" does not match here and
        // throws, even though the two names share a prefix, because equals compares the whole
        // string.
        case  LAYOUT_PLMEDIACONTROLLER: {
          if("layout/pl_media_controller_0".equals(tag)) {
            return new PlMediaControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pl_media_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_PLMEDIACONTROLLERTOP: {
          if("layout/pl_media_controller_top_0".equals(tag)) {
            return new PlMediaControllerTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pl_media_controller_top is invalid. Received: " + tag);
        }
        case  LAYOUT_PLPRIZEVIEW: {
          if("layout/pl_prize_view_0".equals(tag)) {
            return new PlPrizeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pl_prize_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCONTROLLERCOVER: {
          if("layout/video_controller_cover_0".equals(tag)) {
            return new VideoControllerCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_controller_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOCONTROLLERVERTICALCOVER: {
          if("layout/video_controller_vertical_cover_0".equals(tag)) {
            return new VideoControllerVerticalCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_controller_vertical_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOERRORCOVER: {
          if("layout/video_error_cover_0".equals(tag)) {
            return new VideoErrorCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_error_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOITEMLIST: {
          if("layout/video_item_list_0".equals(tag)) {
            return new VideoItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_list is invalid. Received: " + tag);
        }
        // Last case, local number 23. No default branch is needed, because every value the lookup
        // can return, 1 to 23, has a case that returns or throws.
        case  LAYOUT_VIDEOPOPUPVIEW: {
          if("layout/video_popup_view_0".equals(tag)) {
            return new VideoPopupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_popup_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known id
    // either returns or throws above.
    return null;
  }

  /**
   * Converts a root-view tag back to its R.layout id, the inverse of the tag check in
   * getDataBinder. Example: "layout/video_popup_view_0" gives R.layout.video_popup_view, while
   * null or any unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that nested class and fills its map, so the
    // tag table is built only once a tag lookup is actually needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Unboxing that directly to int would throw
    // NullPointerException, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts with several root views, keyed on the first view's tag. For a known layout
   * it throws if that view has no tag and otherwise returns null, because this method has no
   * cases. Null, empty or unknown inputs also get null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check keeps views[0] below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is examined; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Tag-to-layout table used by getLayoutId. As a nested holder class it is initialised on first
   * use, not together with the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 23 matches the entry count. Keys must match the tag literals in
     * getDataBinder character for character.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Values are R.layout resource ids, not local numbers, so an id from getLayoutId can be
      // passed straight to getDataBinder.
      sKeys.put("layout/dialog_announcement_board_0", R.layout.dialog_announcement_board);
      sKeys.put("layout/dialog_live_forward_password_0", R.layout.dialog_live_forward_password);
      sKeys.put("layout/dialog_message_action_0", R.layout.dialog_message_action);
      sKeys.put("layout/dialog_report_view_0", R.layout.dialog_report_view);
      sKeys.put("layout/fra_live_introduce_0", R.layout.fra_live_introduce);
      sKeys.put("layout/fragment_train_info_0", R.layout.fragment_train_info);
      sKeys.put("layout/fragment_train_save_0", R.layout.fragment_train_save);
      sKeys.put("layout/fragment_video_detail_0", R.layout.fragment_video_detail);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/item_announcement_0", R.layout.item_announcement);
      sKeys.put("layout/item_live_video_0", R.layout.item_live_video);
      sKeys.put("layout/live_guest_area_view_0", R.layout.live_guest_area_view);
      sKeys.put("layout/live_item_guest_info_view_0", R.layout.live_item_guest_info_view);
      sKeys.put("layout/live_video_guest_area_item_0", R.layout.live_video_guest_area_item);
      sKeys.put("layout/live_video_show_guest_dialog_0", R.layout.live_video_show_guest_dialog);
      sKeys.put("layout/pl_media_controller_0", R.layout.pl_media_controller);
      sKeys.put("layout/pl_media_controller_top_0", R.layout.pl_media_controller_top);
      sKeys.put("layout/pl_prize_view_0", R.layout.pl_prize_view);
      sKeys.put("layout/video_controller_cover_0", R.layout.video_controller_cover);
      sKeys.put("layout/video_controller_vertical_cover_0", R.layout.video_controller_vertical_cover);
      sKeys.put("layout/video_error_cover_0", R.layout.video_error_cover);
      sKeys.put("layout/video_item_list_0", R.layout.video_item_list);
      sKeys.put("layout/video_popup_view_0", R.layout.video_popup_view);
    }
  }

  /**
   * Binding variable id-to-name table read by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 matches BR._all. Any further BR id needs its own entry here for convertBrIdToString
      // to resolve it.
      sKeys.put(0, "_all");
    }
  }
}
