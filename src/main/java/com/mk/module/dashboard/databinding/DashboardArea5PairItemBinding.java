/*
 * Holds typed references to every view of the dashboard_area5_pair_item layout. The layout has a
 * header row with left and right name and target labels, a left column with a RecyclerView pager
 * and its page indicator, and a right stack of two cards, each with an image and two lock overlay
 * images. Callers get an instance only through the static inflate and bind methods, which pass
 * R.layout.dashboard_area5_pair_item to ViewDataBinding. The data binding runtime then builds the
 * concrete class, which fills the final fields once through the protected constructor. The
 * references never change after that.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.module.dashboard.R;

/**
 * Area 5: Left card area + right stacked two cards.
 */
public abstract class DashboardArea5PairItemBinding extends ViewDataBinding {
  /**
   * Container below the header row that holds both the left column and the right stack.
   */
  @NonNull
  public final LinearLayout areaContent;

  /**
   * Root view of the layout; the implementation fills it from binding slot 0, which mapBindings
   * reserves for the root.
   */
  @NonNull
  public final LinearLayout consView;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ImageView imgRightBottom;

  /**
   * Lock overlay shown over the bottom-right image, paired with imgRightBottomLockIcon; the top
   * card has the same pair.
   */
  @NonNull
  public final ImageView imgRightBottomLock;

  @NonNull
  public final ImageView imgRightBottomLockIcon;

  @NonNull
  public final ImageView imgRightTop;

  @NonNull
  public final ImageView imgRightTopLock;

  @NonNull
  public final ImageView imgRightTopLockIcon;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout leftHeader;

  @NonNull
  public final LinearLayout leftPageIndicator;

  /**
   * Horizontally paged content of the left column; leftPageIndicator is the LinearLayout meant to
   * show its position.
   */
  @NonNull
  public final RecyclerView leftPager;

  @NonNull
  public final CardView rightBottomCard;

  @NonNull
  public final ConstraintLayout rightBottomSlot;

  @NonNull
  public final LinearLayout rightHeader;

  @NonNull
  public final LinearLayout rightStack;

  @NonNull
  public final CardView rightTopCard;

  @NonNull
  public final ConstraintLayout rightTopSlot;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvLeftTarget;

  @NonNull
  public final TextView tvRightName;

  @NonNull
  public final TextView tvRightTarget;

  /**
   * Takes views already found by the subclass and stores them unchanged. _localFieldCount is the
   * number of observable fields the binding tracks; both implementations here pass 0.
   */
  protected DashboardArea5PairItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaContent, LinearLayout consView, LinearLayout headerRow,
      ImageView imgRightBottom, ImageView imgRightBottomLock, ImageView imgRightBottomLockIcon,
      ImageView imgRightTop, ImageView imgRightTopLock, ImageView imgRightTopLockIcon,
      LinearLayout leftColumn, LinearLayout leftHeader, LinearLayout leftPageIndicator,
      RecyclerView leftPager, CardView rightBottomCard, ConstraintLayout rightBottomSlot,
      LinearLayout rightHeader, LinearLayout rightStack, CardView rightTopCard,
      ConstraintLayout rightTopSlot, TextView tvLeftName, TextView tvLeftTarget,
      TextView tvRightName, TextView tvRightTarget) {
    // The superclass must be set up first, because it records the root view and binding component
    // that the rebind methods rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaContent = areaContent;
    this.consView = consView;
    this.headerRow = headerRow;
    this.imgRightBottom = imgRightBottom;
    this.imgRightBottomLock = imgRightBottomLock;
    this.imgRightBottomLockIcon = imgRightBottomLockIcon;
    this.imgRightTop = imgRightTop;
    this.imgRightTopLock = imgRightTopLock;
    this.imgRightTopLockIcon = imgRightTopLockIcon;
    this.leftColumn = leftColumn;
    this.leftHeader = leftHeader;
    this.leftPageIndicator = leftPageIndicator;
    this.leftPager = leftPager;
    this.rightBottomCard = rightBottomCard;
    this.rightBottomSlot = rightBottomSlot;
    this.rightHeader = rightHeader;
    this.rightStack = rightStack;
    this.rightTopCard = rightTopCard;
    this.rightTopSlot = rightTopSlot;
    this.tvLeftName = tvLeftName;
    this.tvLeftTarget = tvLeftTarget;
    this.tvRightName = tvRightName;
    this.tvRightTarget = tvRightTarget;
  }

  /**
   * Uses the app-wide default binding component, then inflates with no parent and without
   * attaching.
   */
  @NonNull
  public static DashboardArea5PairItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root and root must be non-null. With
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static DashboardArea5PairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated only because it takes the component explicitly. inflateInternal inflates the layout
   * and returns the binding the runtime creates for that layout id.
   */
  @Deprecated
  @NonNull
  public static DashboardArea5PairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardArea5PairItemBinding>inflateInternal(inflater, R.layout.dashboard_area5_pair_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashboardArea5PairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardArea5PairItemBinding>inflateInternal(inflater, R.layout.dashboard_area5_pair_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated dashboard_area5_pair_item; bind looks up the binding
   * class by the layout id.
   */
  public static DashboardArea5PairItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardArea5PairItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general binding type.
    return (DashboardArea5PairItemBinding)bind(component, view, R.layout.dashboard_area5_pair_item);
  }
}
