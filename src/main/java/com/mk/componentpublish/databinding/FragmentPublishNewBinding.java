/*
 * Holds typed references to the views of the fragment_publish_new layout. Static factories either
 * inflate that layout or wrap a tree already inflated from it. The protected constructor stores
 * each view once in a public final field, so a concrete subclass must resolve every view before
 * any caller reads them. The short bind and inflate overloads add DataBindingUtil's default
 * component and forward to deprecated overloads that call ViewDataBinding with
 * R.layout.fragment_publish_new.
 */
package com.mk.componentpublish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.ui.widget.FlowLayoutLeft;
import com.mk.componentpublish.R;

public abstract class FragmentPublishNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout conTopic;

  @NonNull
  public final ConstraintLayout consContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgPublishSend;

  @NonNull
  public final RelativeLayout layoutMask;

  @NonNull
  public final RelativeLayout linView;

  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTips;

  /**
   * publishCategory and publishVideoRes are ConstraintLayout Groups: changing one's visibility
   * shows or hides all the views it references at once.
   */
  @NonNull
  public final Group publishCategory;

  @NonNull
  public final CheckBox publishCheck;

  @NonNull
  public final GridView publishGrid;

  @NonNull
  public final LinearLayout publishProtcal;

  @NonNull
  public final TextView publishProtcalText;

  @NonNull
  public final EditText publishText;

  @NonNull
  public final ImageView publishVideo;

  @NonNull
  public final ImageView publishVideoDel;

  @NonNull
  public final View publishVideoLine;

  @NonNull
  public final Group publishVideoRes;

  @NonNull
  public final ImageView publishVideoSelect;

  @NonNull
  public final TextView publishVideoSize;

  @NonNull
  public final TextView publishVideoThumbnail;

  /**
   * Like any RecyclerView, this list shows nothing until a layout manager and an adapter are
   * attached to it.
   */
  @NonNull
  public final RecyclerView publishVideoThumbnailList;

  @NonNull
  public final TextView publishVideoTips;

  @NonNull
  public final ConstraintLayout resourceContent;

  @NonNull
  public final CardView selectContent;

  @NonNull
  public final FlowLayoutLeft tagCategoryView;

  @NonNull
  public final TextView tvCategoryTip;

  @NonNull
  public final TextView tvSelectCategory;

  /**
   * Arguments are matched to fields purely by position. A subclass passing two views of the same
   * type in swapped order, such as two TextViews or two ImageViews, would still compile but attach
   * each to the wrong field. _localFieldCount is forwarded to the base class as the number of
   * observed fields.
   */
  protected FragmentPublishNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, ConstraintLayout conTopic, ConstraintLayout consContent,
      ImageView imgBack, TextView imgPublishSend, RelativeLayout layoutMask, RelativeLayout linView,
      View line, ProgressBar progress, TextView progressTips, Group publishCategory,
      CheckBox publishCheck, GridView publishGrid, LinearLayout publishProtcal,
      TextView publishProtcalText, EditText publishText, ImageView publishVideo,
      ImageView publishVideoDel, View publishVideoLine, Group publishVideoRes,
      ImageView publishVideoSelect, TextView publishVideoSize, TextView publishVideoThumbnail,
      RecyclerView publishVideoThumbnailList, TextView publishVideoTips,
      ConstraintLayout resourceContent, CardView selectContent, FlowLayoutLeft tagCategoryView,
      TextView tvCategoryTip, TextView tvSelectCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.conTopic = conTopic;
    this.consContent = consContent;
    this.imgBack = imgBack;
    this.imgPublishSend = imgPublishSend;
    this.layoutMask = layoutMask;
    this.linView = linView;
    this.line = line;
    this.progress = progress;
    this.progressTips = progressTips;
    this.publishCategory = publishCategory;
    this.publishCheck = publishCheck;
    this.publishGrid = publishGrid;
    this.publishProtcal = publishProtcal;
    this.publishProtcalText = publishProtcalText;
    this.publishText = publishText;
    this.publishVideo = publishVideo;
    this.publishVideoDel = publishVideoDel;
    this.publishVideoLine = publishVideoLine;
    this.publishVideoRes = publishVideoRes;
    this.publishVideoSelect = publishVideoSelect;
    this.publishVideoSize = publishVideoSize;
    this.publishVideoThumbnail = publishVideoThumbnail;
    this.publishVideoThumbnailList = publishVideoThumbnailList;
    this.publishVideoTips = publishVideoTips;
    this.resourceContent = resourceContent;
    this.selectContent = selectContent;
    this.tagCategoryView = tagCategoryView;
    this.tvCategoryTip = tvCategoryTip;
    this.tvSelectCategory = tvSelectCategory;
  }

  /**
   * Wraps a view tree already inflated from fragment_publish_new, using the component currently
   * set as DataBindingUtil's default.
   */
  public static FragmentPublishNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters for the inflated root view. The inflated layout is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublishNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class creates; the cast holds only if the view
    // came from fragment_publish_new.
    return (FragmentPublishNewBinding)bind(component, view, R.layout.fragment_publish_new);
  }

  @Deprecated
  @NonNull
  public static FragmentPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step and returns the base type, hence the cast to
    // this class.
    return (FragmentPublishNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublishNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component by forwarding to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPublishNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a detached tree whose root has no layout
    // parameters taken from a container.
    return (FragmentPublishNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_new, null, false, component);
  }
}
