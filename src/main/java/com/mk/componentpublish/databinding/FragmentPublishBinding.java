/*
 * Abstract data binding for fragment_publish, exposing 25 of its views as final fields; the root
 * ScrollView is held by FragmentPublishBindingImpl instead. The static inflate and bind overloads
 * pass R.layout.fragment_publish to ViewDataBinding, which reaches the module mapper. That mapper
 * checks the root tag "layout/fragment_publish_0" and constructs FragmentPublishBindingImpl.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentPublishBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout consContent;

  @NonNull
  public final ImageView imgBack;

  /**
   * Despite its name, this is a TextView, the type mapBindings finds at R.id.img_publish_send.
   */
  @NonNull
  public final TextView imgPublishSend;

  @NonNull
  public final View line;

  /**
   * A ConstraintLayout Group only drives the visibility of the views it references, so changing
   * this field's visibility shows or hides that set together.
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

  /**
   * This is also a Group, so its visibility is applied to every view it references.
   */
  @NonNull
  public final Group publishVideoRes;

  @NonNull
  public final ImageView publishVideoSelect;

  @NonNull
  public final TextView publishVideoSize;

  @NonNull
  public final TextView publishVideoThumbnail;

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
   * The parameter order must match the cast list in FragmentPublishBindingImpl. Swapping two
   * arguments of the same type, such as two of the TextViews, still compiles but wires the wrong
   * views to the fields.
   */
  protected FragmentPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionBar, ConstraintLayout consContent, ImageView imgBack,
      TextView imgPublishSend, View line, Group publishCategory, CheckBox publishCheck,
      GridView publishGrid, LinearLayout publishProtcal, TextView publishProtcalText,
      EditText publishText, ImageView publishVideo, ImageView publishVideoDel, View publishVideoLine,
      Group publishVideoRes, ImageView publishVideoSelect, TextView publishVideoSize,
      TextView publishVideoThumbnail, RecyclerView publishVideoThumbnailList,
      TextView publishVideoTips, ConstraintLayout resourceContent, CardView selectContent,
      FlowLayoutLeft tagCategoryView, TextView tvCategoryTip, TextView tvSelectCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.consContent = consContent;
    this.imgBack = imgBack;
    this.imgPublishSend = imgPublishSend;
    this.line = line;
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

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID given here is what the mapper switches on, so the object returned is a
    // FragmentPublishBindingImpl.
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, null, false, component);
  }

  /**
   * The view must be a fragment_publish root tagged "layout/fragment_publish_0"; any other tag
   * makes the mapper throw IllegalArgumentException.
   */
  public static FragmentPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the mapper returning FragmentPublishBindingImpl for this layout ID.
    return (FragmentPublishBinding)bind(component, view, R.layout.fragment_publish);
  }
}
