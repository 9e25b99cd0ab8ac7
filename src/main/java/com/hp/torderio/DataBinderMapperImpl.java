/*
 * Resolves layout resource ids and root-view tags into binding objects for twenty-four layouts. A
 * layout id is first mapped through layoutIds to a small local number, which picks a switch branch
 * in getDataBinder. That branch checks the root view's tag against the one string it accepts and
 * then builds the matching binding. getLayoutId runs the reverse path, from tag string to resource
 * id, through InnerLayoutIdLookup, so both tables must list the same layouts with the same
 * resource ids. For a layout id missing from layoutIds, both getDataBinder overloads return null,
 * and collectDependencies supplies the other module mappers that can be asked instead.
 */
package com.hp.torderio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hp.torderio.databinding.ActivityAreaViewBindingImpl;
import com.hp.torderio.databinding.ActivityFullscreenBindingImpl;
import com.hp.torderio.databinding.ActivityPrivacyAgreementBindingImpl;
import com.hp.torderio.databinding.ActivitySplashBindingImpl;
import com.hp.torderio.databinding.ActivityUsersInfoBindingImpl;
import com.hp.torderio.databinding.ActivityWechatBindingBindingImpl;
import com.hp.torderio.databinding.AreaInDialogBindingImpl;
import com.hp.torderio.databinding.DashboardTopViewBindingImpl;
import com.hp.torderio.databinding.DialogHintBindingImpl;
import com.hp.torderio.databinding.DialogNoticeViewBindingImpl;
import com.hp.torderio.databinding.DialogPrivacyAgreementBindingImpl;
import com.hp.torderio.databinding.FragmentDashboardApprovalBindingImpl;
import com.hp.torderio.databinding.FragmentDashboardEcollegeBindingImpl;
import com.hp.torderio.databinding.FragmentHomeBindingImpl;
import com.hp.torderio.databinding.FragmentHomeListBindingImpl;
import com.hp.torderio.databinding.FragmentLibraryBindingImpl;
import com.hp.torderio.databinding.FragmentLoginNewBindingImpl;
import com.hp.torderio.databinding.FragmentMeBindingImpl;
import com.hp.torderio.databinding.FragmentOneKeyLoginBindingImpl;
import com.hp.torderio.databinding.GraphicCodeDialogBindingImpl;
import com.hp.torderio.databinding.GraphicCodeDialogNewBindingImpl;
import com.hp.torderio.databinding.IncludeOneKeyLoginBindingImpl;
import com.hp.torderio.databinding.InputCodeViewItemBindingImpl;
import com.hp.torderio.databinding.NoticeRedBindingImpl;
import com.torderio.china.ecollege.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once, when its class is first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 24 with no gaps and no zero, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder reads 0 as an unknown layout. A new layout needs the next
   * number, a layoutIds entry, a switch case and a tag entry.
   */
  private static final int LAYOUT_ACTIVITYAREAVIEW = 1;

  private static final int LAYOUT_ACTIVITYFULLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENT = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYUSERSINFO = 5;

  private static final int LAYOUT_ACTIVITYWECHATBINDING = 6;

  private static final int LAYOUT_AREAINDIALOG = 7;

  private static final int LAYOUT_DASHBOARDTOPVIEW = 8;

  private static final int LAYOUT_DIALOGHINT = 9;

  private static final int LAYOUT_DIALOGNOTICEVIEW = 10;

  private static final int LAYOUT_DIALOGPRIVACYAGREEMENT = 11;

  private static final int LAYOUT_FRAGMENTDASHBOARDAPPROVAL = 12;

  private static final int LAYOUT_FRAGMENTDASHBOARDECOLLEGE = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTHOMELIST = 15;

  private static final int LAYOUT_FRAGMENTLIBRARY = 16;

  private static final int LAYOUT_FRAGMENTLOGINNEW = 17;

  private static final int LAYOUT_FRAGMENTME = 18;

  private static final int LAYOUT_FRAGMENTONEKEYLOGIN = 19;

  private static final int LAYOUT_GRAPHICCODEDIALOG = 20;

  private static final int LAYOUT_GRAPHICCODEDIALOGNEW = 21;

  private static final int LAYOUT_INCLUDEONEKEYLOGIN = 22;

  private static final int LAYOUT_INPUTCODEVIEWITEM = 23;

  private static final int LAYOUT_NOTICERED = 24;

  /**
   * Maps a resource id to its local number; the capacity of 24 equals the number of entries put
   * below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(24);

  static {
    // Each put pairs a resource id with its local number; a repeated resource id would overwrite
    // the earlier entry and leave that case unreachable.
    layoutIds.put(R.layout.activity_area_view, LAYOUT_ACTIVITYAREAVIEW);
    layoutIds.put(R.layout.activity_fullscreen, LAYOUT_ACTIVITYFULLSCREEN);
    layoutIds.put(R.layout.activity_privacy_agreement, LAYOUT_ACTIVITYPRIVACYAGREEMENT);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_users_info, LAYOUT_ACTIVITYUSERSINFO);
    layoutIds.put(R.layout.activity_wechat_binding, LAYOUT_ACTIVITYWECHATBINDING);
    layoutIds.put(R.layout.area_in_dialog, LAYOUT_AREAINDIALOG);
    layoutIds.put(R.layout.dashboard_top_view, LAYOUT_DASHBOARDTOPVIEW);
    layoutIds.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
    layoutIds.put(R.layout.dialog_notice_view, LAYOUT_DIALOGNOTICEVIEW);
    layoutIds.put(R.layout.dialog_privacy_agreement, LAYOUT_DIALOGPRIVACYAGREEMENT);
    layoutIds.put(R.layout.fragment_dashboard_approval, LAYOUT_FRAGMENTDASHBOARDAPPROVAL);
    layoutIds.put(R.layout.fragment_dashboard_ecollege, LAYOUT_FRAGMENTDASHBOARDECOLLEGE);
    // This layout and graphic_code_dialog take their ids from another module's R class, and
    // InnerLayoutIdLookup uses the same class for them, so both directions agree.
    layoutIds.put(com.mk.module.dashboard.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_home_list, LAYOUT_FRAGMENTHOMELIST);
    layoutIds.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    layoutIds.put(R.layout.fragment_login_new, LAYOUT_FRAGMENTLOGINNEW);
    layoutIds.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    layoutIds.put(R.layout.fragment_one_key_login, LAYOUT_FRAGMENTONEKEYLOGIN);
    layoutIds.put(com.mk.module.dashboard.R.layout.graphic_code_dialog, LAYOUT_GRAPHICCODEDIALOG);
    layoutIds.put(R.layout.graphic_code_dialog_new, LAYOUT_GRAPHICCODEDIALOGNEW);
    layoutIds.put(R.layout.include_one_key_login, LAYOUT_INCLUDEONEKEYLOGIN);
    layoutIds.put(R.layout.input_code_view_item, LAYOUT_INPUTCODEVIEWITEM);
    layoutIds.put(R.layout.notice_red, LAYOUT_NOTICERED);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.dialog_hint maps to 9, the tag
   * "layout/dialog_hint_0" matches case 9, and a DialogHintBindingImpl over the view is returned;
   * the same id with any other tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not listed reads as 0, the default of SparseIntArray.get.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the id is recognised, so an untagged view yields null for an
      // unknown layout but throws for one of these twenty-four.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so none falls through; each accepts only the _0 tag
      // of its layout, the only form listed in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAREAVIEW: {
          if ("layout/activity_area_view_0".equals(tag)) {
            return new ActivityAreaViewBindingImpl(component, view);
          }
          // Any non-null tag other than the expected string, such as one from a different layout,
          // ends here, and the message carries the value received.
          throw new IllegalArgumentException("The tag for activity_area_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREEN: {
          if ("layout/activity_fullscreen_0".equals(tag)) {
            return new ActivityFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYAGREEMENT: {
          if ("layout/activity_privacy_agreement_0".equals(tag)) {
            return new ActivityPrivacyAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSINFO: {
          if ("layout/activity_users_info_0".equals(tag)) {
            return new ActivityUsersInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_users_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWECHATBINDING: {
          if ("layout/activity_wechat_binding_0".equals(tag)) {
            return new ActivityWechatBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wechat_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_AREAINDIALOG: {
          if ("layout/area_in_dialog_0".equals(tag)) {
            return new AreaInDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for area_in_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTOPVIEW: {
          if ("layout/dashboard_top_view_0".equals(tag)) {
            return new DashboardTopViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_top_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new DialogHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTICEVIEW: {
          if ("layout/dialog_notice_view_0".equals(tag)) {
            return new DialogNoticeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notice_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYAGREEMENT: {
          if ("layout/dialog_privacy_agreement_0".equals(tag)) {
            return new DialogPrivacyAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDAPPROVAL: {
          if ("layout/fragment_dashboard_approval_0".equals(tag)) {
            return new FragmentDashboardApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDECOLLEGE: {
          if ("layout/fragment_dashboard_ecollege_0".equals(tag)) {
            return new FragmentDashboardEcollegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_ecollege is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELIST: {
          if ("layout/fragment_home_list_0".equals(tag)) {
            return new FragmentHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARY: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINNEW: {
          if ("layout/fragment_login_new_0".equals(tag)) {
            return new FragmentLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONEKEYLOGIN: {
          if ("layout/fragment_one_key_login_0".equals(tag)) {
            return new FragmentOneKeyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAPHICCODEDIALOG: {
          if ("layout/graphic_code_dialog_0".equals(tag)) {
            return new GraphicCodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for graphic_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAPHICCODEDIALOGNEW: {
          if ("layout/graphic_code_dialog_new_0".equals(tag)) {
            return new GraphicCodeDialogNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for graphic_code_dialog_new is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEONEKEYLOGIN: {
          if ("layout/include_one_key_login_0".equals(tag)) {
            return new IncludeOneKeyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_one_key_login is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTCODEVIEWITEM: {
          if ("layout/input_code_view_item_0".equals(tag)) {
            return new InputCodeViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_code_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTICERED: {
          if ("layout/notice_red_0".equals(tag)) {
            return new NoticeRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notice_red is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id, which leaves the layout to the mappers
    // from collectDependencies.
    return null;
  }

  /**
   * Covers layouts that have several root views. After the tag check on the first view, every path
   * here that does not throw returns null, so none of the twenty-four layouts is bound through
   * this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its resource id. Example: "layout/notice_red_0" yields
   * R.layout.notice_red, while null or an unlisted tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the map gives null here, which the return turns into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. Only id 0 is listed, giving "_all"; any other id returns null
   * because SparseArray.get finds no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules so their layouts resolve too. Six are built directly and
   * must be on the classpath. The three added through addByName are skipped when absent, so the
   * list holds six to nine mappers, in the order written.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 9 equals the most entries the list can receive.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addByName(result, "com.hp.jslib.DataBinderMapperImpl");
    result.add(new com.hp.torderio.basemodule.DataBinderMapperImpl());
    addByName(result, "com.torderio.elearning.DataBinderMapperImpl");
    result.add(new com.mk.componentpublish.DataBinderMapperImpl());
    result.add(new com.mk.live.DataBinderMapperImpl());
    addByName(result, "com.mk.module.dashboard.DataBinderMapperImpl");
    result.add(new com.teltator.photoselector.DataBinderMapperImpl());
    result.add(new com.teltator.pulltorefresh.DataBinderMapperImpl());
    return result;
  }

  /**
   * Adds a module mapper by class name; one that is not in the build is skipped, as the app-level
   * mapper (androidx.databinding.DataBinderMapperImpl) does.
   */
  private static void addByName(List<DataBinderMapper> result, String className) {
    try {
      // A missing class, a missing no-argument constructor, an inaccessible constructor or a
      // failed construction all raise ReflectiveOperationException and skip the entry. A
      // ClassCastException from a class that is not a DataBinderMapper is not caught here.
      result.add((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      // not in this build
    }
  }

  /**
   * Holds binding variable names by id; its single entry is id 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. As a nested class it is initialised the first
   * time sKeys is read, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 24 gives a 32-slot table with a threshold of 24, so all entries fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Keys must equal the tag strings compared in getDataBinder exactly; a mismatch would break
      // that layout in one direction only.
      sKeys.put("layout/activity_area_view_0", R.layout.activity_area_view);
      sKeys.put("layout/activity_fullscreen_0", R.layout.activity_fullscreen);
      sKeys.put("layout/activity_privacy_agreement_0", R.layout.activity_privacy_agreement);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_users_info_0", R.layout.activity_users_info);
      sKeys.put("layout/activity_wechat_binding_0", R.layout.activity_wechat_binding);
      sKeys.put("layout/area_in_dialog_0", R.layout.area_in_dialog);
      sKeys.put("layout/dashboard_top_view_0", R.layout.dashboard_top_view);
      sKeys.put("layout/dialog_hint_0", R.layout.dialog_hint);
      sKeys.put("layout/dialog_notice_view_0", R.layout.dialog_notice_view);
      sKeys.put("layout/dialog_privacy_agreement_0", R.layout.dialog_privacy_agreement);
      sKeys.put("layout/fragment_dashboard_approval_0", R.layout.fragment_dashboard_approval);
      sKeys.put("layout/fragment_dashboard_ecollege_0", R.layout.fragment_dashboard_ecollege);
      // Uses the same other-module R class as layoutIds, so the id matches the forward table.
      sKeys.put("layout/fragment_home_0", com.mk.module.dashboard.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_list_0", R.layout.fragment_home_list);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_login_new_0", R.layout.fragment_login_new);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_one_key_login_0", R.layout.fragment_one_key_login);
      sKeys.put("layout/graphic_code_dialog_0", com.mk.module.dashboard.R.layout.graphic_code_dialog);
      sKeys.put("layout/graphic_code_dialog_new_0", R.layout.graphic_code_dialog_new);
      sKeys.put("layout/include_one_key_login_0", R.layout.include_one_key_login);
      sKeys.put("layout/input_code_view_item_0", R.layout.input_code_view_item);
      sKeys.put("layout/notice_red_0", R.layout.notice_red);
    }
  }
}
