/*
 * Holds typed references to the views of the fragment_publish_clockin layout. Static factories
 * either inflate that layout or wrap a view tree already inflated from it. The protected
 * constructor fills each public final field once, after a concrete subclass has found every view,
 * so callers read the fields directly and no other state is kept. The short bind and inflate
 * overloads supply DataBindingUtil's default component and forward to the deprecated overloads,
 * which do the work through ViewDataBinding with R.layout.fragment_publish_clockin.
 */
package com.mk.componentpublish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hp.torderio.ui.widget.FlowLayoutLeft;
import com.mk.componentpublish.R;
import com.mk.publish.ui.widget.BannerScrollView;
import com.mk.publish.ui.widget.HRecyclerView;

public abstract class FragmentPublishClockinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ConstraintLayout conInsert;

  @NonNull
  public final ConstraintLayout conPub;

  @NonNull
  public final ConstraintLayout conSelect;

  @NonNull
  public final ConstraintLayout conTopic;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final HRecyclerView imgList;

  @NonNull
  public final TextView imgPublishSend;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RelativeLayout layoutMask;

  @NonNull
  public final RelativeLayout linView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTips;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to all the
   * views it references in the layout.
   */
  @NonNull
  public final Group publishCategory;

  @NonNull
  public final EditText publishText;

  @NonNull
  public final ImageView publishVideo;

  @NonNull
  public final ImageView publishVideoDel;

  @NonNull
  public final ImageView publishVideoSelect;

  @NonNull
  public final TextView publishVideoSize;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final ConstraintLayout resourceContent;

  @NonNull
  public final BannerScrollView scrollBanner;

  @NonNull
  public final CardView selectContent;

  @NonNull
  public final FlowLayoutLeft tagCategoryView;

  @NonNull
  public final TextView tvAssociate;

  @NonNull
  public final TextView tvAssociateValue;

  @NonNull
  public final TextView tvInsert;

  @NonNull
  public final TextView tvInsertTip;

  @NonNull
  public final TextView tvInsertTips;

  @NonNull
  public final TextView tvSelectCategory;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final View viewClockLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPlace;

  /**
   * Parameters are matched to fields only by position, so the subclass must pass its views in
   * exactly this order. Swapping two of the same type, such as two TextViews, still compiles but
   * wires the wrong view to a field. _localFieldCount tells the base class how many observable
   * fields the binding tracks.
   */
  protected FragmentPublishClockinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, CardView cardBanner, ConstraintLayout conInsert,
      ConstraintLayout conPub, ConstraintLayout conSelect, ConstraintLayout conTopic,
      ImageView imgBack, HRecyclerView imgList, TextView imgPublishSend, ImageView imgRight,
      RelativeLayout layoutMask, RelativeLayout linView, ProgressBar progress,
      TextView progressTips, Group publishCategory, EditText publishText, ImageView publishVideo,
      ImageView publishVideoDel, ImageView publishVideoSelect, TextView publishVideoSize,
      RelativeLayout relContent, ConstraintLayout resourceContent, BannerScrollView scrollBanner,
      CardView selectContent, FlowLayoutLeft tagCategoryView, TextView tvAssociate,
      TextView tvAssociateValue, TextView tvInsert, TextView tvInsertTip, TextView tvInsertTips,
      TextView tvSelectCategory, TextView tvSelectDate, View viewClockLine, View viewLine,
      View viewPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cardBanner = cardBanner;
    this.conInsert = conInsert;
    this.conPub = conPub;
    this.conSelect = conSelect;
    this.conTopic = conTopic;
    this.imgBack = imgBack;
    this.imgList = imgList;
    this.imgPublishSend = imgPublishSend;
    this.imgRight = imgRight;
    this.layoutMask = layoutMask;
    this.linView = linView;
    this.progress = progress;
    this.progressTips = progressTips;
    this.publishCategory = publishCategory;
    this.publishText = publishText;
    this.publishVideo = publishVideo;
    this.publishVideoDel = publishVideoDel;
    this.publishVideoSelect = publishVideoSelect;
    this.publishVideoSize = publishVideoSize;
    this.relContent = relContent;
    this.resourceContent = resourceContent;
    this.scrollBanner = scrollBanner;
    this.selectContent = selectContent;
    this.tagCategoryView = tagCategoryView;
    this.tvAssociate = tvAssociate;
    this.tvAssociateValue = tvAssociateValue;
    this.tvInsert = tvInsert;
    this.tvInsertTip = tvInsertTip;
    this.tvInsertTips = tvInsertTips;
    this.tvSelectCategory = tvSelectCategory;
    this.tvSelectDate = tvSelectDate;
    this.viewClockLine = viewClockLine;
    this.viewLine = viewLine;
    this.viewPlace = viewPlace;
  }

  /**
   * Binds an existing view tree that was inflated from fragment_publish_clockin, using whatever
   * component is currently set as DataBindingUtil's default.
   */
  public static FragmentPublishClockinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout parameters for the inflated view. When attachToRoot is true, the
   * inflated layout is also added to root.
   */
  @NonNull
  public static FragmentPublishClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublishClockinBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view; the cast assumes
    // the view really came from fragment_publish_clockin.
    return (FragmentPublishClockinBinding)bind(component, view, R.layout.fragment_publish_clockin);
  }

  @Deprecated
  @NonNull
  public static FragmentPublishClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call; inflateInternal returns the base type, so the concrete
    // subclass it creates is cast back to this class.
    return (FragmentPublishClockinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_clockin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublishClockinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPublishClockinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null as the parent and false for attaching, the result is a detached view tree whose
    // root layout parameters are not derived from any container.
    return (FragmentPublishClockinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_clockin, null, false, component);
  }
}
