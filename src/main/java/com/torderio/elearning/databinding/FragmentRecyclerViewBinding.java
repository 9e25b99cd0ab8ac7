/*
 * Holds the typed views of a layout built around a pull-to-load-more recycler view with a linear
 * layout, image, text and button. The constructor only stores what a subclass passes in and hands
 * the root and field count to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final PullLoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Parameters run in the same order as the fields, button through textView; a subclass must pass
   * its views in exactly this order.
   */
  protected FragmentRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, LinearLayout linearLayout,
      PullLoadMoreRecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
