/*
 * Holds typed references to the day-cell layout's LinearLayout root and its four child views, so
 * callers avoid repeated id lookups. Both inflate overloads end in bind, which resolves each child
 * by id and either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package com.mk.componentpublish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.componentpublish.R;

public final class ViewDayCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewCell;

  @NonNull
  public final View viewDayCircleSelected;

  @NonNull
  public final TextView viewDayDayLabel;

  @NonNull
  public final TextView viewDayMonthLabel;

  private ViewDayCellBinding(@NonNull LinearLayout rootView, @NonNull View viewCell,
      @NonNull View viewDayCircleSelected, @NonNull TextView viewDayDayLabel,
      @NonNull TextView viewDayMonthLabel) {
    this.rootView = rootView;
    this.viewCell = viewCell;
    this.viewDayCircleSelected = viewDayCircleSelected;
    this.viewDayDayLabel = viewDayDayLabel;
    this.viewDayMonthLabel = viewDayMonthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so when attachToParent is
    // true the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_day_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of this block leaves
    // id holding the first missing view's id for the error message.
    missingId: {
      id = R.id.view_cell;
      View viewCell = ViewBindings.findChildViewById(rootView, id);
      if (viewCell == null) {
        break missingId;
      }

      id = R.id.view_day_circle_selected;
      View viewDayCircleSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewDayCircleSelected == null) {
        break missingId;
      }

      id = R.id.view_day_day_label;
      TextView viewDayDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewDayDayLabel == null) {
        break missingId;
      }

      id = R.id.view_day_month_label;
      TextView viewDayMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewDayMonthLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ViewDayCellBinding((LinearLayout) rootView, viewCell, viewDayCircleSelected,
          viewDayDayLabel, viewDayMonthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
