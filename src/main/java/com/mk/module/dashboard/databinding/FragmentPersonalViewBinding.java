/*
 * Declares twenty-one views of fragment_personal_view as final fields. The protected constructor
 * sets them once, in the order FragmentPersonalViewBindingImpl reads them from bindings[1] through
 * bindings[21]. Static bind and inflate methods return the concrete binding by passing the
 * fragment_personal_view layout id and DataBindingUtil's default component to ViewDataBinding.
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

/** Base binding of fragment_personal_view: the views with ids that its callers read. */
public abstract class FragmentPersonalViewBinding extends ViewDataBinding {
  /**
   * Slot 1 of the bindings array, the view with id img_back.
   */
  @NonNull
  public final android.widget.ImageView imgBack;

  @NonNull
  public final android.widget.TextView tvBusinessCard;

  @NonNull
  public final android.widget.TextView tvShare;

  /**
   * An androidx CardView, taken from slot 4 with id card_view.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView headPortrait;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Typed as this module's FlowLayout, so the layout's tag_content view must be that class or the
   * cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final com.mk.module.dashboard.ui.widget.FlowLayout tagContent;

  @NonNull
  public final android.widget.TextView tvPersonalSignature;

  @NonNull
  public final android.widget.TextView tvPersonalAddress;

  /**
   * Slots 10 to 13 hold tv_phone, tv_wechat, tv_qq and tv_address in that order.
   */
  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvWechat;

  @NonNull
  public final android.widget.TextView tvQq;

  @NonNull
  public final android.widget.TextView tvAddress;

  /**
   * tv_number_info to tv_director_info fill slots 14 to 20.
   */
  @NonNull
  public final android.widget.TextView tvNumberInfo;

  @NonNull
  public final android.widget.TextView tvProfessionalInfo;

  @NonNull
  public final android.widget.TextView tvJobStatusInfo;

  @NonNull
  public final android.widget.TextView tvRecruiter;

  @NonNull
  public final android.widget.TextView tvRecruiterInfo;

  @NonNull
  public final android.widget.TextView tvDirector;

  @NonNull
  public final android.widget.TextView tvDirectorInfo;

  /**
   * The last slot, 21, and the only GridView in the binding.
   */
  @NonNull
  public final android.widget.GridView gridTab;

  /**
   * Arguments must keep the order of the casts in FragmentPersonalViewBindingImpl. Two
   * neighbouring TextView parameters swapped would still compile, but each field would then hold
   * the other's view.
   */
  protected FragmentPersonalViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgBack, android.widget.TextView tvBusinessCard, android.widget.TextView tvShare, androidx.cardview.widget.CardView cardView, android.widget.ImageView headPortrait, android.widget.TextView tvName, com.mk.module.dashboard.ui.widget.FlowLayout tagContent, android.widget.TextView tvPersonalSignature, android.widget.TextView tvPersonalAddress, android.widget.TextView tvPhone, android.widget.TextView tvWechat, android.widget.TextView tvQq, android.widget.TextView tvAddress, android.widget.TextView tvNumberInfo, android.widget.TextView tvProfessionalInfo, android.widget.TextView tvJobStatusInfo, android.widget.TextView tvRecruiter, android.widget.TextView tvRecruiterInfo, android.widget.TextView tvDirector, android.widget.TextView tvDirectorInfo, android.widget.GridView gridTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.tvBusinessCard = tvBusinessCard;
    this.tvShare = tvShare;
    this.cardView = cardView;
    this.headPortrait = headPortrait;
    this.tvName = tvName;
    this.tagContent = tagContent;
    this.tvPersonalSignature = tvPersonalSignature;
    this.tvPersonalAddress = tvPersonalAddress;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
    this.tvQq = tvQq;
    this.tvAddress = tvAddress;
    this.tvNumberInfo = tvNumberInfo;
    this.tvProfessionalInfo = tvProfessionalInfo;
    this.tvJobStatusInfo = tvJobStatusInfo;
    this.tvRecruiter = tvRecruiter;
    this.tvRecruiterInfo = tvRecruiterInfo;
    this.tvDirector = tvDirector;
    this.tvDirectorInfo = tvDirectorInfo;
    this.gridTab = gridTab;
  }

  /**
   * view should be a root inflated from fragment_personal_view, since that layout id selects the
   * binding that is built.
   */
  public static FragmentPersonalViewBinding bind(@NonNull View view) {
    return (FragmentPersonalViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_personal_view);
  }

  @NonNull
  public static FragmentPersonalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through DataBindingUtil's default component, so any component set there applies to this
    // binding too.
    return (FragmentPersonalViewBinding) inflateInternal(inflater, R.layout.fragment_personal_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
