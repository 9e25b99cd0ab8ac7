/*
 * Data-binding base for dashboard_area5b_item, a section with a header and a content column
 * holding a top and a bottom card. Each card has a slot layout with a main image and two lock
 * images, and the header is itself a binding of an included layout. A subclass supplies all twelve
 * views through the constructor in a fixed order. bind or inflate obtain an instance through
 * ViewDataBinding with the default component.
 */
package com.mk.module.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mk.module.dashboard.R;

/** Binding of layout dashboard_area5b_item (generated form): its views by id. */
public abstract class DashboardArea5bItemBinding extends ViewDataBinding {
  /**
   * A nested binding of the included header layout, not a plain view.
   */
  @NonNull
  public final DashboardAreaSectionHeaderBinding areaHeader;

  @NonNull
  public final android.widget.LinearLayout areaContent;

  @NonNull
  public final androidx.cardview.widget.CardView topCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topSlot;

  @NonNull
  public final android.widget.ImageView imgTop;

  @NonNull
  public final android.widget.ImageView imgTopLock;

  @NonNull
  public final android.widget.ImageView imgTopLockIcon;

  /**
   * The bottom fields mirror the top ones: card, slot, image and the two lock images.
   */
  @NonNull
  public final androidx.cardview.widget.CardView bottomCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSlot;

  @NonNull
  public final android.widget.ImageView imgBottom;

  @NonNull
  public final android.widget.ImageView imgBottomLock;

  @NonNull
  public final android.widget.ImageView imgBottomLockIcon;

  /**
   * Parameter order is the order in which the subclass passes its mapped slots 1 to 12. Swapping
   * two views of the same type would compile but bind the wrong views.
   */
  protected DashboardArea5bItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardAreaSectionHeaderBinding areaHeader,
      android.widget.LinearLayout areaContent,
      androidx.cardview.widget.CardView topCard,
      androidx.constraintlayout.widget.ConstraintLayout topSlot,
      android.widget.ImageView imgTop,
      android.widget.ImageView imgTopLock,
      android.widget.ImageView imgTopLockIcon,
      androidx.cardview.widget.CardView bottomCard,
      androidx.constraintlayout.widget.ConstraintLayout bottomSlot,
      android.widget.ImageView imgBottom,
      android.widget.ImageView imgBottomLock,
      android.widget.ImageView imgBottomLockIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaHeader = areaHeader;
    this.areaContent = areaContent;
    this.topCard = topCard;
    this.topSlot = topSlot;
    this.imgTop = imgTop;
    this.imgTopLock = imgTopLock;
    this.imgTopLockIcon = imgTopLockIcon;
    this.bottomCard = bottomCard;
    this.bottomSlot = bottomSlot;
    this.imgBottom = imgBottom;
    this.imgBottomLock = imgBottomLock;
    this.imgBottomLockIcon = imgBottomLockIcon;
  }

  @NonNull
  public static DashboardArea5bItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the generic form of inflateInternal instead of a cast; the result type is the same.
    return ViewDataBinding.<DashboardArea5bItemBinding>inflateInternal(inflater, R.layout.dashboard_area5b_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardArea5bItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent.
    return inflate(inflater, null, false);
  }

  public static DashboardArea5bItemBinding bind(@NonNull View view) {
    return (DashboardArea5bItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_area5b_item);
  }
}
