/*
 * Declares the view fields of the dashboard_community_topic_item layout and the static ways to get
 * a binding for it. The constructor only stores the six views that a concrete subclass hands in,
 * and because the fields are final, each view stays fixed for the binding's life. Both inflate
 * overloads go through inflateInternal with this layout id and the default component. bind
 * attaches to a view that is already inflated.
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

/** Binding of layout dashboard_community_topic_item (generated form): its views by id. */
public abstract class DashboardCommunityTopicItemBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass passes slot 0 of its mapped array here.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout conBg;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView btnBg;

  @NonNull
  public final android.widget.ImageView imgLockIcon;

  @NonNull
  public final android.widget.TextView more;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * passes 0 for it.
   */
  protected DashboardCommunityTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardView,
      androidx.constraintlayout.widget.ConstraintLayout conBg,
      android.widget.TextView tvTitle,
      android.widget.TextView btnBg,
      android.widget.ImageView imgLockIcon,
      android.widget.TextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.conBg = conBg;
    this.tvTitle = tvTitle;
    this.btnBg = btnBg;
    this.imgLockIcon = imgLockIcon;
    this.more = more;
  }

  @NonNull
  public static DashboardCommunityTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DashboardCommunityTopicItemBinding>inflateInternal(inflater, R.layout.dashboard_community_topic_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false applies no parent layout params, so the caller must add
   * the returned root itself.
   */
  @NonNull
  public static DashboardCommunityTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds only when view is the root of a dashboard_community_topic_item inflation.
   */
  public static DashboardCommunityTopicItemBinding bind(@NonNull View view) {
    return (DashboardCommunityTopicItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_community_topic_item);
  }
}
