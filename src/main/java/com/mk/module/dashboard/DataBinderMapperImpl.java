/*
 * Maps this module's layout resources to their binding classes, so that an inflated view can be
 * wrapped in the matching ViewDataBinding. A resource id is first turned into a small private
 * number through INTERNAL_LAYOUT_ID_LOOKUP, which a static block fills once. getDataBinder
 * switches on that number, checks the root view's tag against the one string expected for that
 * layout, and constructs the matching BindingImpl. getLayoutId runs the other way, from tag string
 * to resource id, through the map in InnerLayoutIdLookup, while convertBrIdToString reads the
 * one-entry table in InnerBrLookup. collectDependencies returns five further mappers that a caller
 * can consult for ids this mapper answers with null or 0.
 */
package com.mk.module.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.databinding.ActivityBgEditBindingImpl;
import com.mk.module.dashboard.databinding.ActivityGuideViewBindingImpl;
import com.mk.module.dashboard.databinding.ActivityHelpViewBindingImpl;
import com.mk.module.dashboard.databinding.ActivityPersonalEditBindingImpl;
import com.mk.module.dashboard.databinding.AppsSubItemBindingImpl;
import com.mk.module.dashboard.databinding.DashBoardShopItemMoudleBindingImpl;
import com.mk.module.dashboard.databinding.DashboardApprovalItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardAppsItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardArea2ItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardArea2OldItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardArea4ItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardArea5PairItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardArea5aItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardArea5bItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardAreaClockItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardBannerItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardBannerTopItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCommunityArea3ViewBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCommunityAreaItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCommunityInfoItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCommunityItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCommunityTopicAreaViewBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCommunityTopicItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardCourseBannerItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardEventBannerItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardIncomeTargetScrollBindingImpl;
import com.mk.module.dashboard.databinding.DashboardLiveBroadcastItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardLiveInfoItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardLiveItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardMoreProductBindingImpl;
import com.mk.module.dashboard.databinding.DashboardOpenAppItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardOpenAppListBindingImpl;
import com.mk.module.dashboard.databinding.DashboardOrderScrollItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardPlaceOrderScrollBindingImpl;
import com.mk.module.dashboard.databinding.DashboardProductShowItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardProductShowRecycleItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardQuickAccessAreaViewBindingImpl;
import com.mk.module.dashboard.databinding.DashboardQuickAccessItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardShopBannerItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardShopItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardSmallShopItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardSourceItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardSpecialAreaItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardSpecialItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardStationItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardTopicAreaItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardTopicAreaViewBindingImpl;
import com.mk.module.dashboard.databinding.DashboardTopicItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardTopicOfflineItemBindingImpl;
import com.mk.module.dashboard.databinding.DashboardVisitScrollBindingImpl;
import com.mk.module.dashboard.databinding.DashboardVisitScrollItemBindingImpl;
import com.mk.module.dashboard.databinding.DialogPersonalBgSharingBindingImpl;
import com.mk.module.dashboard.databinding.DialogPersonalBindingImpl;
import com.mk.module.dashboard.databinding.DialogPersonalCardSharingBindingImpl;
import com.mk.module.dashboard.databinding.DialogQrViewBindingImpl;
import com.mk.module.dashboard.databinding.DialogShopBindingImpl;
import com.mk.module.dashboard.databinding.DialogTagEditBindingImpl;
import com.mk.module.dashboard.databinding.FragmentPersonalViewBindingImpl;
import com.mk.module.dashboard.databinding.FragmentSettingsViewBindingImpl;
import com.mk.module.dashboard.databinding.ItemShareRecommendBindingImpl;
import com.mk.module.dashboard.databinding.ItemShareRecommendShortBindingImpl;
import com.mk.module.dashboard.databinding.ItemShareRecommendVerBindingImpl;
import com.mk.module.dashboard.databinding.LiveItemVideoBindingImpl;
import com.mk.module.dashboard.databinding.ScrollTextIntouchLayoutBindingImpl;
import com.mk.module.dashboard.databinding.ScrollTextLayoutBindingImpl;
import com.mk.module.dashboard.databinding.ShopRcyItemBindingImpl;
import com.mk.module.dashboard.databinding.SourceSubItemBindingImpl;
import com.mk.module.dashboard.databinding.StationItemViewBindingImpl;
import com.mk.module.dashboard.databinding.TopicSubItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static and is written only in static initializers, so
 * all instances give the same answers. The resource ids, private constants, tag strings and
 * BindingImpl classes must stay consistent across INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder and InnerLayoutIdLookup. A layout added to only one of the three is found by one
 * method and missed or rejected by another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private numbers start at 1 and rise by one in the order the layouts are listed. Zero is left
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any
   * value not above 0 as a layout that is not in this mapper.
   */
  private static final int LAYOUT_ACTIVITYBGEDIT = 1;

  private static final int LAYOUT_ACTIVITYGUIDEVIEW = 2;

  private static final int LAYOUT_ACTIVITYHELPVIEW = 3;

  private static final int LAYOUT_ACTIVITYPERSONALEDIT = 4;

  private static final int LAYOUT_APPSSUBITEM = 5;

  /**
   * The constant, the resource name dash_board_shop_item_moudle, its tag string and
   * DashBoardShopItemMoudleBindingImpl all use this same spelling. Changing one without the others
   * breaks the exact tag match in getDataBinder.
   */
  private static final int LAYOUT_DASHBOARDSHOPITEMMOUDLE = 6;

  private static final int LAYOUT_DASHBOARDAPPROVALITEM = 7;

  private static final int LAYOUT_DASHBOARDAPPSITEM = 8;

  private static final int LAYOUT_DASHBOARDAREA2ITEM = 9;

  private static final int LAYOUT_DASHBOARDAREA2OLDITEM = 10;

  private static final int LAYOUT_DASHBOARDAREA4ITEM = 11;

  private static final int LAYOUT_DASHBOARDAREA5PAIRITEM = 12;

  /**
   * LAYOUT_DASHBOARDAREA5PAIRITEM, this constant and LAYOUT_DASHBOARDAREA5BITEM (12, 13 and 14)
   * stand for three separate resources whose names differ only near the end. Each needs its own
   * value and its own case.
   */
  private static final int LAYOUT_DASHBOARDAREA5AITEM = 13;

  private static final int LAYOUT_DASHBOARDAREA5BITEM = 14;

  private static final int LAYOUT_DASHBOARDAREACLOCKITEM = 15;

  private static final int LAYOUT_DASHBOARDBANNERITEM = 16;

  private static final int LAYOUT_DASHBOARDBANNERTOPITEM = 17;

  private static final int LAYOUT_DASHBOARDCOMMUNITYAREA3VIEW = 18;

  private static final int LAYOUT_DASHBOARDCOMMUNITYAREAITEM = 19;

  private static final int LAYOUT_DASHBOARDCOMMUNITYINFOITEM = 20;

  private static final int LAYOUT_DASHBOARDCOMMUNITYITEM = 21;

  private static final int LAYOUT_DASHBOARDCOMMUNITYTOPICAREAVIEW = 22;

  private static final int LAYOUT_DASHBOARDCOMMUNITYTOPICITEM = 23;

  private static final int LAYOUT_DASHBOARDCOURSEBANNERITEM = 24;

  private static final int LAYOUT_DASHBOARDEVENTBANNERITEM = 25;

  private static final int LAYOUT_DASHBOARDINCOMETARGETSCROLL = 26;

  private static final int LAYOUT_DASHBOARDLIVEBROADCASTITEM = 27;

  private static final int LAYOUT_DASHBOARDLIVEINFOITEM = 28;

  private static final int LAYOUT_DASHBOARDLIVEITEM = 29;

  private static final int LAYOUT_DASHBOARDMOREPRODUCT = 30;

  private static final int LAYOUT_DASHBOARDOPENAPPITEM = 31;

  private static final int LAYOUT_DASHBOARDOPENAPPLIST = 32;

  private static final int LAYOUT_DASHBOARDORDERSCROLLITEM = 33;

  private static final int LAYOUT_DASHBOARDPLACEORDERSCROLL = 34;

  private static final int LAYOUT_DASHBOARDPRODUCTSHOWITEM = 35;

  private static final int LAYOUT_DASHBOARDPRODUCTSHOWRECYCLEITEM = 36;

  private static final int LAYOUT_DASHBOARDQUICKACCESSAREAVIEW = 37;

  private static final int LAYOUT_DASHBOARDQUICKACCESSITEM = 38;

  private static final int LAYOUT_DASHBOARDSHOPBANNERITEM = 39;

  private static final int LAYOUT_DASHBOARDSHOPITEM = 40;

  private static final int LAYOUT_DASHBOARDSMALLSHOPITEM = 41;

  private static final int LAYOUT_DASHBOARDSOURCEITEM = 42;

  private static final int LAYOUT_DASHBOARDSPECIALAREAITEM = 43;

  private static final int LAYOUT_DASHBOARDSPECIALITEM = 44;

  /**
   * The value 45 is for dashboard_station_item. The similarly named station_item_view is a
   * different resource with its own constant, 68.
   */
  private static final int LAYOUT_DASHBOARDSTATIONITEM = 45;

  private static final int LAYOUT_DASHBOARDTOPICAREAITEM = 46;

  private static final int LAYOUT_DASHBOARDTOPICAREAVIEW = 47;

  private static final int LAYOUT_DASHBOARDTOPICITEM = 48;

  private static final int LAYOUT_DASHBOARDTOPICOFFLINEITEM = 49;

  private static final int LAYOUT_DASHBOARDVISITSCROLL = 50;

  private static final int LAYOUT_DASHBOARDVISITSCROLLITEM = 51;

  private static final int LAYOUT_DIALOGPERSONAL = 52;

  private static final int LAYOUT_DIALOGPERSONALBGSHARING = 53;

  private static final int LAYOUT_DIALOGPERSONALCARDSHARING = 54;

  private static final int LAYOUT_DIALOGQRVIEW = 55;

  private static final int LAYOUT_DIALOGSHOP = 56;

  private static final int LAYOUT_DIALOGTAGEDIT = 57;

  private static final int LAYOUT_FRAGMENTPERSONALVIEW = 58;

  private static final int LAYOUT_FRAGMENTSETTINGSVIEW = 59;

  private static final int LAYOUT_ITEMSHARERECOMMEND = 60;

  private static final int LAYOUT_ITEMSHARERECOMMENDSHORT = 61;

  private static final int LAYOUT_ITEMSHARERECOMMENDVER = 62;

  private static final int LAYOUT_LIVEITEMVIDEO = 63;

  private static final int LAYOUT_SCROLLTEXTINTOUCHLAYOUT = 64;

  private static final int LAYOUT_SCROLLTEXTLAYOUT = 65;

  private static final int LAYOUT_SHOPRCYITEM = 66;

  private static final int LAYOUT_SOURCESUBITEM = 67;

  private static final int LAYOUT_STATIONITEMVIEW = 68;

  /**
   * The last and highest value, 69, equals the number of layouts in this mapper and the starting
   * capacity given to both lookup tables. Adding a layout means adding a constant 70, a put in
   * each static block and a new case in getDataBinder.
   */
  private static final int LAYOUT_TOPICSUBITEM = 69;

  /**
   * Keys are this module's R.layout resource ids and values are the private numbers above.
   * SparseIntArray stores int keys without boxing. The 69 passed in is only a starting capacity,
   * not a limit. The table is written only in the static block below and read by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Runs when the class is first loaded, so the table is complete before any getDataBinder call
    // can read it. Each put pairs one resource id with its constant. If two puts used the same
    // resource id, the later would overwrite the earlier. A layout left out here makes
    // getDataBinder return null for it even though a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.activity_bg_edit, LAYOUT_ACTIVITYBGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.activity_guide_view, LAYOUT_ACTIVITYGUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.activity_help_view, LAYOUT_ACTIVITYHELPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.activity_personal_edit, LAYOUT_ACTIVITYPERSONALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.apps_sub_item, LAYOUT_APPSSUBITEM);
    // This resource name differs from the dashboard_ prefix used by most of its neighbours. The
    // key is whatever R.layout.dash_board_shop_item_moudle resolves to, so the spelling must match
    // the resource exactly for the code to compile.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dash_board_shop_item_moudle, LAYOUT_DASHBOARDSHOPITEMMOUDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_approval_item, LAYOUT_DASHBOARDAPPROVALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_apps_item, LAYOUT_DASHBOARDAPPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area2_item, LAYOUT_DASHBOARDAREA2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area2_old_item, LAYOUT_DASHBOARDAREA2OLDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area4_item, LAYOUT_DASHBOARDAREA4ITEM);
    // These three lines map three distinct resources to 12, 13 and 14. Swapping two of the values
    // would send a view to a case whose tag check then throws IllegalArgumentException, rather
    // than building the wrong binding silently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area5_pair_item, LAYOUT_DASHBOARDAREA5PAIRITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area5a_item, LAYOUT_DASHBOARDAREA5AITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area5b_item, LAYOUT_DASHBOARDAREA5BITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_area_clock_item, LAYOUT_DASHBOARDAREACLOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_banner_item, LAYOUT_DASHBOARDBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_banner_top_item, LAYOUT_DASHBOARDBANNERTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_community_area3_view, LAYOUT_DASHBOARDCOMMUNITYAREA3VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_community_area_item, LAYOUT_DASHBOARDCOMMUNITYAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_community_info_item, LAYOUT_DASHBOARDCOMMUNITYINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_community_item, LAYOUT_DASHBOARDCOMMUNITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_community_topic_area_view, LAYOUT_DASHBOARDCOMMUNITYTOPICAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_community_topic_item, LAYOUT_DASHBOARDCOMMUNITYTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_course_banner_item, LAYOUT_DASHBOARDCOURSEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_event_banner_item, LAYOUT_DASHBOARDEVENTBANNERITEM);
    // The resource ids on the left come from the R class and can change between builds. The
    // numbers on the right are fixed here. Only the pairing matters, so code elsewhere should pass
    // R.layout ids and never these private numbers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_income_target_scroll, LAYOUT_DASHBOARDINCOMETARGETSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_live_broadcast_item, LAYOUT_DASHBOARDLIVEBROADCASTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_live_info_item, LAYOUT_DASHBOARDLIVEINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_live_item, LAYOUT_DASHBOARDLIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_more_product, LAYOUT_DASHBOARDMOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_open_app_item, LAYOUT_DASHBOARDOPENAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_open_app_list, LAYOUT_DASHBOARDOPENAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_order_scroll_item, LAYOUT_DASHBOARDORDERSCROLLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_place_order_scroll, LAYOUT_DASHBOARDPLACEORDERSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_product_show_item, LAYOUT_DASHBOARDPRODUCTSHOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_product_show_recycle_item, LAYOUT_DASHBOARDPRODUCTSHOWRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_quick_access_area_view, LAYOUT_DASHBOARDQUICKACCESSAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_quick_access_item, LAYOUT_DASHBOARDQUICKACCESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_shop_banner_item, LAYOUT_DASHBOARDSHOPBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_shop_item, LAYOUT_DASHBOARDSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_small_shop_item, LAYOUT_DASHBOARDSMALLSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_source_item, LAYOUT_DASHBOARDSOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_special_area_item, LAYOUT_DASHBOARDSPECIALAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_special_item, LAYOUT_DASHBOARDSPECIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_station_item, LAYOUT_DASHBOARDSTATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_topic_area_item, LAYOUT_DASHBOARDTOPICAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_topic_area_view, LAYOUT_DASHBOARDTOPICAREAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_topic_item, LAYOUT_DASHBOARDTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_topic_offline_item, LAYOUT_DASHBOARDTOPICOFFLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_visit_scroll, LAYOUT_DASHBOARDVISITSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dashboard_visit_scroll_item, LAYOUT_DASHBOARDVISITSCROLLITEM);
    // dialog_personal, dialog_personal_bg_sharing and dialog_personal_card_sharing each get their
    // own constant, 52, 53 and 54. Sharing a name prefix does not group them in any way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dialog_personal, LAYOUT_DIALOGPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dialog_personal_bg_sharing, LAYOUT_DIALOGPERSONALBGSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dialog_personal_card_sharing, LAYOUT_DIALOGPERSONALCARDSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dialog_qr_view, LAYOUT_DIALOGQRVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dialog_shop, LAYOUT_DIALOGSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.dialog_tag_edit, LAYOUT_DIALOGTAGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.fragment_personal_view, LAYOUT_FRAGMENTPERSONALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.fragment_settings_view, LAYOUT_FRAGMENTSETTINGSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.item_share_recommend, LAYOUT_ITEMSHARERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.item_share_recommend_short, LAYOUT_ITEMSHARERECOMMENDSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.item_share_recommend_ver, LAYOUT_ITEMSHARERECOMMENDVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.live_item_video, LAYOUT_LIVEITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.scroll_text_intouch_layout, LAYOUT_SCROLLTEXTINTOUCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.scroll_text_layout, LAYOUT_SCROLLTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.shop_rcy_item, LAYOUT_SHOPRCYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.source_sub_item, LAYOUT_SOURCESUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.station_item_view, LAYOUT_STATIONITEMVIEW);
    // Last of the 69 puts, so the table ends holding as many keys as the capacity it was created
    // with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mk.module.dashboard.R.layout.topic_sub_item, LAYOUT_TOPICSUBITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. Worked example: for
   * R.layout.dialog_shop the lookup yields 56, the switch reaches LAYOUT_DIALOGSHOP, and a root
   * tagged "layout/dialog_shop_0" produces a new DialogShopBindingImpl(component, view). An id
   * missing from the table yields 0, and the method returns null without reading the view. A known
   * id whose root has no tag throws RuntimeException. A known id with any other tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, which is why every constant above
    // is at least 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids from other modules or libraries skip the whole block and reach the final return null.
    // That null leaves them to the mappers returned by collectDependencies.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of foreign
      // layouts never need to carry a tag.
      final Object tag = view.getTag();
      // A root with no tag cannot be checked against its expected string. The method stops here
      // instead of building a binding on an unchecked view. The message does not name the layout,
      // unlike the IllegalArgumentException thrown in each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is one case for each of the 69 constants. Every case either returns or throws, so
      // none falls through to the next. Because every value stored in the lookup has a case,
      // control reaches the final return null only for ids that fail the check above.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBGEDIT: {
          // The string literal sits on the left of equals, so a tag of any runtime type can be
          // compared without a cast or a null risk. Only an exact full-string match passes; a tag
          // that merely begins the same way is rejected.
          if ("layout/activity_bg_edit_0".equals(tag)) {
            // The component and view go straight into the binding constructor. The mapper keeps no
            // reference to what it returns, so each call creates a new binding object.
            return new ActivityBgEditBindingImpl(component, view);
          }
          // Reached when the layout id is known but the root's tag names something else, for
          // example a view inflated from another layout but passed with this id. The message
          // includes the tag actually found, so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_bg_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEVIEW: {
          if ("layout/activity_guide_view_0".equals(tag)) {
            return new ActivityGuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPVIEW: {
          if ("layout/activity_help_view_0".equals(tag)) {
            return new ActivityHelpViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALEDIT: {
          if ("layout/activity_personal_edit_0".equals(tag)) {
            return new ActivityPersonalEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_APPSSUBITEM: {
          if ("layout/apps_sub_item_0".equals(tag)) {
            return new AppsSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for apps_sub_item is invalid. Received: " + tag);
        }
        // The tag literal, the class name and the message all use the dash_board_shop_item_moudle
        // spelling. A tag built from the usual dashboard_ prefix would be rejected here.
        case  LAYOUT_DASHBOARDSHOPITEMMOUDLE: {
          if ("layout/dash_board_shop_item_moudle_0".equals(tag)) {
            return new DashBoardShopItemMoudleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dash_board_shop_item_moudle is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAPPROVALITEM: {
          if ("layout/dashboard_approval_item_0".equals(tag)) {
            return new DashboardApprovalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_approval_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAPPSITEM: {
          if ("layout/dashboard_apps_item_0".equals(tag)) {
            return new DashboardAppsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_apps_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAREA2ITEM: {
          if ("layout/dashboard_area2_item_0".equals(tag)) {
            return new DashboardArea2ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area2_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAREA2OLDITEM: {
          if ("layout/dashboard_area2_old_item_0".equals(tag)) {
            return new DashboardArea2OldItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area2_old_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAREA4ITEM: {
          if ("layout/dashboard_area4_item_0".equals(tag)) {
            return new DashboardArea4ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area4_item is invalid. Received: " + tag);
        }
        // Tags for dashboard_area5_pair_item, dashboard_area5a_item and dashboard_area5b_item
        // differ only in the middle part. The exact equals check keeps a view of one from being
        // bound by another's class.
        case  LAYOUT_DASHBOARDAREA5PAIRITEM: {
          if ("layout/dashboard_area5_pair_item_0".equals(tag)) {
            return new DashboardArea5PairItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area5_pair_item is invalid. Received: " + tag);
        }
        // For example, a root tagged "layout/dashboard_area5b_item_0" arriving with the area5a
        // resource id fails this comparison and throws, even though the two strings differ by one
        // character.
        case  LAYOUT_DASHBOARDAREA5AITEM: {
          if ("layout/dashboard_area5a_item_0".equals(tag)) {
            return new DashboardArea5aItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area5a_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAREA5BITEM: {
          if ("layout/dashboard_area5b_item_0".equals(tag)) {
            return new DashboardArea5bItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area5b_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDAREACLOCKITEM: {
          if ("layout/dashboard_area_clock_item_0".equals(tag)) {
            return new DashboardAreaClockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_area_clock_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDBANNERITEM: {
          if ("layout/dashboard_banner_item_0".equals(tag)) {
            return new DashboardBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_banner_item is invalid. Received: " + tag);
        }
        // "layout/dashboard_banner_top_item_0" would not match the dashboard_banner_item case
        // above. Each banner variant, including course, event and shop banners further down, needs
        // its own id and tag.
        case  LAYOUT_DASHBOARDBANNERTOPITEM: {
          if ("layout/dashboard_banner_top_item_0".equals(tag)) {
            return new DashboardBannerTopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_banner_top_item is invalid. Received: " + tag);
        }
        // dashboard_community_area3_view and dashboard_community_area_item (case 19, next) are
        // separate layouts with separate bindings, despite the shared prefix.
        case  LAYOUT_DASHBOARDCOMMUNITYAREA3VIEW: {
          if ("layout/dashboard_community_area3_view_0".equals(tag)) {
            return new DashboardCommunityArea3ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_community_area3_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDCOMMUNITYAREAITEM: {
          if ("layout/dashboard_community_area_item_0".equals(tag)) {
            return new DashboardCommunityAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_community_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDCOMMUNITYINFOITEM: {
          if ("layout/dashboard_community_info_item_0".equals(tag)) {
            return new DashboardCommunityInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_community_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDCOMMUNITYITEM: {
          if ("layout/dashboard_community_item_0".equals(tag)) {
            return new DashboardCommunityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_community_item is invalid. Received: " + tag);
        }
        // Three topic-area layouts exist: this community one, dashboard_topic_area_item and
        // dashboard_topic_area_view. Each has its own constant and its own accepted tag.
        case  LAYOUT_DASHBOARDCOMMUNITYTOPICAREAVIEW: {
          if ("layout/dashboard_community_topic_area_view_0".equals(tag)) {
            return new DashboardCommunityTopicAreaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_community_topic_area_view is invalid. Received: " + tag);
        }
        // dashboard_community_topic_item and dashboard_topic_item (case 48) are distinct
        // resources. A view from one passed with the other's id fails the tag check.
        case  LAYOUT_DASHBOARDCOMMUNITYTOPICITEM: {
          if ("layout/dashboard_community_topic_item_0".equals(tag)) {
            return new DashboardCommunityTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_community_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDCOURSEBANNERITEM: {
          if ("layout/dashboard_course_banner_item_0".equals(tag)) {
            return new DashboardCourseBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_course_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDEVENTBANNERITEM: {
          if ("layout/dashboard_event_banner_item_0".equals(tag)) {
            return new DashboardEventBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_event_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDINCOMETARGETSCROLL: {
          if ("layout/dashboard_income_target_scroll_0".equals(tag)) {
            return new DashboardIncomeTargetScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_income_target_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLIVEBROADCASTITEM: {
          if ("layout/dashboard_live_broadcast_item_0".equals(tag)) {
            return new DashboardLiveBroadcastItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_live_broadcast_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLIVEINFOITEM: {
          if ("layout/dashboard_live_info_item_0".equals(tag)) {
            return new DashboardLiveInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_live_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLIVEITEM: {
          if ("layout/dashboard_live_item_0".equals(tag)) {
            return new DashboardLiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_live_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDMOREPRODUCT: {
          if ("layout/dashboard_more_product_0".equals(tag)) {
            return new DashboardMoreProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_more_product is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDOPENAPPITEM: {
          if ("layout/dashboard_open_app_item_0".equals(tag)) {
            return new DashboardOpenAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_open_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDOPENAPPLIST: {
          if ("layout/dashboard_open_app_list_0".equals(tag)) {
            return new DashboardOpenAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_open_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDORDERSCROLLITEM: {
          if ("layout/dashboard_order_scroll_item_0".equals(tag)) {
            return new DashboardOrderScrollItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_order_scroll_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDPLACEORDERSCROLL: {
          if ("layout/dashboard_place_order_scroll_0".equals(tag)) {
            return new DashboardPlaceOrderScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_place_order_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDPRODUCTSHOWITEM: {
          if ("layout/dashboard_product_show_item_0".equals(tag)) {
            return new DashboardProductShowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_product_show_item is invalid. Received: " + tag);
        }
        // The recycle variant and dashboard_product_show_item are separate entries. The longer tag
        // here would never satisfy the shorter string's exact comparison, or the reverse.
        case  LAYOUT_DASHBOARDPRODUCTSHOWRECYCLEITEM: {
          if ("layout/dashboard_product_show_recycle_item_0".equals(tag)) {
            return new DashboardProductShowRecycleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_product_show_recycle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDQUICKACCESSAREAVIEW: {
          if ("layout/dashboard_quick_access_area_view_0".equals(tag)) {
            return new DashboardQuickAccessAreaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_quick_access_area_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDQUICKACCESSITEM: {
          if ("layout/dashboard_quick_access_item_0".equals(tag)) {
            return new DashboardQuickAccessItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_quick_access_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDSHOPBANNERITEM: {
          if ("layout/dashboard_shop_banner_item_0".equals(tag)) {
            return new DashboardShopBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_shop_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDSHOPITEM: {
          if ("layout/dashboard_shop_item_0".equals(tag)) {
            return new DashboardShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_shop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDSMALLSHOPITEM: {
          if ("layout/dashboard_small_shop_item_0".equals(tag)) {
            return new DashboardSmallShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_small_shop_item is invalid. Received: " + tag);
        }
        // dashboard_source_item and source_sub_item (case 67) are separate layouts, each with its
        // own BindingImpl.
        case  LAYOUT_DASHBOARDSOURCEITEM: {
          if ("layout/dashboard_source_item_0".equals(tag)) {
            return new DashboardSourceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_source_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDSPECIALAREAITEM: {
          if ("layout/dashboard_special_area_item_0".equals(tag)) {
            return new DashboardSpecialAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_special_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDSPECIALITEM: {
          if ("layout/dashboard_special_item_0".equals(tag)) {
            return new DashboardSpecialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_special_item is invalid. Received: " + tag);
        }
        // dashboard_station_item (45) and station_item_view (68) are two resources. A root tagged
        // for one cannot be bound through the other's id.
        case  LAYOUT_DASHBOARDSTATIONITEM: {
          if ("layout/dashboard_station_item_0".equals(tag)) {
            return new DashboardStationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_station_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTOPICAREAITEM: {
          if ("layout/dashboard_topic_area_item_0".equals(tag)) {
            return new DashboardTopicAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_topic_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTOPICAREAVIEW: {
          if ("layout/dashboard_topic_area_view_0".equals(tag)) {
            return new DashboardTopicAreaViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_topic_area_view is invalid. Received: " + tag);
        }
        // dashboard_topic_item, dashboard_topic_offline_item (49) and topic_sub_item (69) are
        // three different layouts. Each accepts only its own tag.
        case  LAYOUT_DASHBOARDTOPICITEM: {
          if ("layout/dashboard_topic_item_0".equals(tag)) {
            return new DashboardTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTOPICOFFLINEITEM: {
          if ("layout/dashboard_topic_offline_item_0".equals(tag)) {
            return new DashboardTopicOfflineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_topic_offline_item is invalid. Received: " + tag);
        }
        // The scroll layout and its item layout (case 51) have tags that differ by the "_item"
        // suffix. Passing the item's root with the scroll's id therefore throws here.
        case  LAYOUT_DASHBOARDVISITSCROLL: {
          if ("layout/dashboard_visit_scroll_0".equals(tag)) {
            return new DashboardVisitScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_visit_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDVISITSCROLLITEM: {
          if ("layout/dashboard_visit_scroll_item_0".equals(tag)) {
            return new DashboardVisitScrollItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_visit_scroll_item is invalid. Received: " + tag);
        }
        // The first of three personal dialog cases. The bg_sharing and card_sharing variants that
        // follow accept only their longer tags.
        case  LAYOUT_DIALOGPERSONAL: {
          if ("layout/dialog_personal_0".equals(tag)) {
            return new DialogPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERSONALBGSHARING: {
          if ("layout/dialog_personal_bg_sharing_0".equals(tag)) {
            return new DialogPersonalBgSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_personal_bg_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERSONALCARDSHARING: {
          if ("layout/dialog_personal_card_sharing_0".equals(tag)) {
            return new DialogPersonalCardSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_personal_card_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGQRVIEW: {
          if ("layout/dialog_qr_view_0".equals(tag)) {
            return new DialogQrViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_qr_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOP: {
          if ("layout/dialog_shop_0".equals(tag)) {
            return new DialogShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTAGEDIT: {
          if ("layout/dialog_tag_edit_0".equals(tag)) {
            return new DialogTagEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_edit is invalid. Received: " + tag);
        }
        // The personal and settings fragments each have their own constant, 58 and 59, and follow
        // the same single-root tag check as the other layouts.
        case  LAYOUT_FRAGMENTPERSONALVIEW: {
          if ("layout/fragment_personal_view_0".equals(tag)) {
            return new FragmentPersonalViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSVIEW: {
          if ("layout/fragment_settings_view_0".equals(tag)) {
            return new FragmentSettingsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_view is invalid. Received: " + tag);
        }
        // Three share-recommend layouts follow: plain, short and ver. Each case compares against
        // its own full tag, so the plain tag does not match the longer variants.
        case  LAYOUT_ITEMSHARERECOMMEND: {
          if ("layout/item_share_recommend_0".equals(tag)) {
            return new ItemShareRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARERECOMMENDSHORT: {
          if ("layout/item_share_recommend_short_0".equals(tag)) {
            return new ItemShareRecommendShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_recommend_short is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARERECOMMENDVER: {
          if ("layout/item_share_recommend_ver_0".equals(tag)) {
            return new ItemShareRecommendVerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_recommend_ver is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEITEMVIDEO: {
          if ("layout/live_item_video_0".equals(tag)) {
            return new LiveItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item_video is invalid. Received: " + tag);
        }
        // scroll_text_intouch_layout and scroll_text_layout (case 65) are separate. The exact
        // match keeps the intouch root from being taken for the plain one.
        case  LAYOUT_SCROLLTEXTINTOUCHLAYOUT: {
          if ("layout/scroll_text_intouch_layout_0".equals(tag)) {
            return new ScrollTextIntouchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scroll_text_intouch_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLTEXTLAYOUT: {
          if ("layout/scroll_text_layout_0".equals(tag)) {
            return new ScrollTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scroll_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPRCYITEM: {
          if ("layout/shop_rcy_item_0".equals(tag)) {
            return new ShopRcyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_rcy_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCESUBITEM: {
          if ("layout/source_sub_item_0".equals(tag)) {
            return new SourceSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for source_sub_item is invalid. Received: " + tag);
        }
        // Follows the same pattern as dashboard_station_item in case 45 but builds
        // StationItemViewBindingImpl.
        case  LAYOUT_STATIONITEMVIEW: {
          if ("layout/station_item_view_0".equals(tag)) {
            return new StationItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for station_item_view is invalid. Received: " + tag);
        }
        // The last case, for constant 69. Any new layout needs a case added after it, using the
        // same return-or-throw shape so that no case falls through.
        case  LAYOUT_TOPICSUBITEM: {
          if ("layout/topic_sub_item_0".equals(tag)) {
            return new TopicSubItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_sub_item is invalid. Received: " + tag);
        }
      }
    }
    // Returned only for ids with no entry in INTERNAL_LAYOUT_ID_LOOKUP. Here null means this
    // mapper does not know the layout, not that binding failed; failures for known layouts throw
    // instead.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views, passed as an array. A null or
   * empty array returns null at once. For a known id it only checks that the first view carries a
   * tag, throwing RuntimeException if not, and then returns null. No switch follows, so this
   * overload never returns a binding for any of the 69 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same zero-means-missing rule as the single-view overload, so foreign ids skip the
    // tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and, after a successful tag check, for known ids as well.
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id. Example: "layout/dialog_shop_0" gives
   * R.layout.dialog_shop. Any unlisted string or null gives 0, the same value SparseIntArray
   * returns for a missing id, so 0 means unknown throughout this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before the map is touched. HashMap.get would accept null and simply find
    // nothing, so this check only short-circuits that lookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static block. The
    // 69-entry map is therefore built when a tag lookup is first needed, not when this class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException. The conditional sends a miss to 0
    // and unboxes only when a value was found.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0 is stored, so every other id returns null,
   * which is what SparseArray.get gives for a missing key. Reading sKeys here is what first builds
   * InnerBrLookup's table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new ArrayList with new mapper instances on every call, so a caller may keep or change
   * the list without affecting later calls. The capacity of 5 matches the five adds below.
   * Changing the set of dependencies means editing both the adds and that number.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Added first, so a caller walking the list in order reaches this mapper before the four from
    // other packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hp.jslib.DataBinderMapperImpl());
    result.add(new com.hp.torderio.basemodule.DataBinderMapperImpl());
    result.add(new com.mk.live.DataBinderMapperImpl());
    // Last of the five. The list's order is the only order information this method gives; no
    // mapper here is skipped or deduplicated.
    result.add(new com.teltator.photoselector.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the id-to-name table for binding variables in its own nested class, so it is built only
   * when convertBrIdToString first reads sKeys. The capacity of 1 fits its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is named "_all". It is the only id this table holds, so convertBrIdToString answers
      // null for every other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Runs the other way from INTERNAL_LAYOUT_ID_LOOKUP together with the switch. Each tag string
   * that getDataBinder accepts appears here as a key pointing at the same resource id. Putting it
   * in a nested class defers building the 69 boxed entries until getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the 69 up to a table of 128 buckets with a resize threshold of 96, so all 69
     * puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key is the same literal that the matching switch case in getDataBinder compares
      // against. Editing one without the other makes getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/activity_bg_edit_0", com.mk.module.dashboard.R.layout.activity_bg_edit);
      sKeys.put("layout/activity_guide_view_0", com.mk.module.dashboard.R.layout.activity_guide_view);
      sKeys.put("layout/activity_help_view_0", com.mk.module.dashboard.R.layout.activity_help_view);
      sKeys.put("layout/activity_personal_edit_0", com.mk.module.dashboard.R.layout.activity_personal_edit);
      sKeys.put("layout/apps_sub_item_0", com.mk.module.dashboard.R.layout.apps_sub_item);
      // The key uses the same dash_board_shop_item_moudle spelling as the switch case and the
      // resource, so a tag built with the dashboard_ prefix finds nothing and yields 0.
      sKeys.put("layout/dash_board_shop_item_moudle_0", com.mk.module.dashboard.R.layout.dash_board_shop_item_moudle);
      sKeys.put("layout/dashboard_approval_item_0", com.mk.module.dashboard.R.layout.dashboard_approval_item);
      sKeys.put("layout/dashboard_apps_item_0", com.mk.module.dashboard.R.layout.dashboard_apps_item);
      sKeys.put("layout/dashboard_area2_item_0", com.mk.module.dashboard.R.layout.dashboard_area2_item);
      sKeys.put("layout/dashboard_area2_old_item_0", com.mk.module.dashboard.R.layout.dashboard_area2_old_item);
      sKeys.put("layout/dashboard_area4_item_0", com.mk.module.dashboard.R.layout.dashboard_area4_item);
      // The three area5 keys differ only in the middle part. HashMap matches whole strings, so
      // each maps to its own resource id.
      sKeys.put("layout/dashboard_area5_pair_item_0", com.mk.module.dashboard.R.layout.dashboard_area5_pair_item);
      sKeys.put("layout/dashboard_area5a_item_0", com.mk.module.dashboard.R.layout.dashboard_area5a_item);
      sKeys.put("layout/dashboard_area5b_item_0", com.mk.module.dashboard.R.layout.dashboard_area5b_item);
      sKeys.put("layout/dashboard_area_clock_item_0", com.mk.module.dashboard.R.layout.dashboard_area_clock_item);
      sKeys.put("layout/dashboard_banner_item_0", com.mk.module.dashboard.R.layout.dashboard_banner_item);
      sKeys.put("layout/dashboard_banner_top_item_0", com.mk.module.dashboard.R.layout.dashboard_banner_top_item);
      sKeys.put("layout/dashboard_community_area3_view_0", com.mk.module.dashboard.R.layout.dashboard_community_area3_view);
      sKeys.put("layout/dashboard_community_area_item_0", com.mk.module.dashboard.R.layout.dashboard_community_area_item);
      sKeys.put("layout/dashboard_community_info_item_0", com.mk.module.dashboard.R.layout.dashboard_community_info_item);
      sKeys.put("layout/dashboard_community_item_0", com.mk.module.dashboard.R.layout.dashboard_community_item);
      sKeys.put("layout/dashboard_community_topic_area_view_0", com.mk.module.dashboard.R.layout.dashboard_community_topic_area_view);
      sKeys.put("layout/dashboard_community_topic_item_0", com.mk.module.dashboard.R.layout.dashboard_community_topic_item);
      sKeys.put("layout/dashboard_course_banner_item_0", com.mk.module.dashboard.R.layout.dashboard_course_banner_item);
      sKeys.put("layout/dashboard_event_banner_item_0", com.mk.module.dashboard.R.layout.dashboard_event_banner_item);
      // Keys carry the "layout/" prefix and "_0" suffix exactly as the switch literals do. A
      // lookup with just the bare resource name, without them, misses and returns 0.
      sKeys.put("layout/dashboard_income_target_scroll_0", com.mk.module.dashboard.R.layout.dashboard_income_target_scroll);
      sKeys.put("layout/dashboard_live_broadcast_item_0", com.mk.module.dashboard.R.layout.dashboard_live_broadcast_item);
      sKeys.put("layout/dashboard_live_info_item_0", com.mk.module.dashboard.R.layout.dashboard_live_info_item);
      sKeys.put("layout/dashboard_live_item_0", com.mk.module.dashboard.R.layout.dashboard_live_item);
      sKeys.put("layout/dashboard_more_product_0", com.mk.module.dashboard.R.layout.dashboard_more_product);
      sKeys.put("layout/dashboard_open_app_item_0", com.mk.module.dashboard.R.layout.dashboard_open_app_item);
      sKeys.put("layout/dashboard_open_app_list_0", com.mk.module.dashboard.R.layout.dashboard_open_app_list);
      sKeys.put("layout/dashboard_order_scroll_item_0", com.mk.module.dashboard.R.layout.dashboard_order_scroll_item);
      sKeys.put("layout/dashboard_place_order_scroll_0", com.mk.module.dashboard.R.layout.dashboard_place_order_scroll);
      sKeys.put("layout/dashboard_product_show_item_0", com.mk.module.dashboard.R.layout.dashboard_product_show_item);
      sKeys.put("layout/dashboard_product_show_recycle_item_0", com.mk.module.dashboard.R.layout.dashboard_product_show_recycle_item);
      sKeys.put("layout/dashboard_quick_access_area_view_0", com.mk.module.dashboard.R.layout.dashboard_quick_access_area_view);
      sKeys.put("layout/dashboard_quick_access_item_0", com.mk.module.dashboard.R.layout.dashboard_quick_access_item);
      sKeys.put("layout/dashboard_shop_banner_item_0", com.mk.module.dashboard.R.layout.dashboard_shop_banner_item);
      sKeys.put("layout/dashboard_shop_item_0", com.mk.module.dashboard.R.layout.dashboard_shop_item);
      sKeys.put("layout/dashboard_small_shop_item_0", com.mk.module.dashboard.R.layout.dashboard_small_shop_item);
      sKeys.put("layout/dashboard_source_item_0", com.mk.module.dashboard.R.layout.dashboard_source_item);
      sKeys.put("layout/dashboard_special_area_item_0", com.mk.module.dashboard.R.layout.dashboard_special_area_item);
      sKeys.put("layout/dashboard_special_item_0", com.mk.module.dashboard.R.layout.dashboard_special_item);
      sKeys.put("layout/dashboard_station_item_0", com.mk.module.dashboard.R.layout.dashboard_station_item);
      sKeys.put("layout/dashboard_topic_area_item_0", com.mk.module.dashboard.R.layout.dashboard_topic_area_item);
      sKeys.put("layout/dashboard_topic_area_view_0", com.mk.module.dashboard.R.layout.dashboard_topic_area_view);
      sKeys.put("layout/dashboard_topic_item_0", com.mk.module.dashboard.R.layout.dashboard_topic_item);
      sKeys.put("layout/dashboard_topic_offline_item_0", com.mk.module.dashboard.R.layout.dashboard_topic_offline_item);
      sKeys.put("layout/dashboard_visit_scroll_0", com.mk.module.dashboard.R.layout.dashboard_visit_scroll);
      sKeys.put("layout/dashboard_visit_scroll_item_0", com.mk.module.dashboard.R.layout.dashboard_visit_scroll_item);
      // The three personal dialog keys are distinct strings, so getLayoutId returns a different
      // resource id for each.
      sKeys.put("layout/dialog_personal_0", com.mk.module.dashboard.R.layout.dialog_personal);
      sKeys.put("layout/dialog_personal_bg_sharing_0", com.mk.module.dashboard.R.layout.dialog_personal_bg_sharing);
      sKeys.put("layout/dialog_personal_card_sharing_0", com.mk.module.dashboard.R.layout.dialog_personal_card_sharing);
      sKeys.put("layout/dialog_qr_view_0", com.mk.module.dashboard.R.layout.dialog_qr_view);
      sKeys.put("layout/dialog_shop_0", com.mk.module.dashboard.R.layout.dialog_shop);
      sKeys.put("layout/dialog_tag_edit_0", com.mk.module.dashboard.R.layout.dialog_tag_edit);
      sKeys.put("layout/fragment_personal_view_0", com.mk.module.dashboard.R.layout.fragment_personal_view);
      sKeys.put("layout/fragment_settings_view_0", com.mk.module.dashboard.R.layout.fragment_settings_view);
      sKeys.put("layout/item_share_recommend_0", com.mk.module.dashboard.R.layout.item_share_recommend);
      sKeys.put("layout/item_share_recommend_short_0", com.mk.module.dashboard.R.layout.item_share_recommend_short);
      sKeys.put("layout/item_share_recommend_ver_0", com.mk.module.dashboard.R.layout.item_share_recommend_ver);
      sKeys.put("layout/live_item_video_0", com.mk.module.dashboard.R.layout.live_item_video);
      sKeys.put("layout/scroll_text_intouch_layout_0", com.mk.module.dashboard.R.layout.scroll_text_intouch_layout);
      sKeys.put("layout/scroll_text_layout_0", com.mk.module.dashboard.R.layout.scroll_text_layout);
      sKeys.put("layout/shop_rcy_item_0", com.mk.module.dashboard.R.layout.shop_rcy_item);
      sKeys.put("layout/source_sub_item_0", com.mk.module.dashboard.R.layout.source_sub_item);
      sKeys.put("layout/station_item_view_0", com.mk.module.dashboard.R.layout.station_item_view);
      // The last of 69 puts, the same count as INTERNAL_LAYOUT_ID_LOOKUP, so each layout known by
      // id is also known by tag.
      sKeys.put("layout/topic_sub_item_0", com.mk.module.dashboard.R.layout.topic_sub_item);
    }
  }
}
