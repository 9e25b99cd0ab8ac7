/*
 * Holds one RecyclerView item view so callers can read it back with getView and attach a single
 * click listener to the whole item.
 */
package com.hp.torderio.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

  private View contentView;

  protected CommonViewHolder() {
    super(null);
  }

  public CommonViewHolder(View view) {
    super(view);
    contentView = view;
  }

  public View getView() {
    return contentView;
  }

  public void setOnClickListener(View.OnClickListener listener) {
    contentView.setOnClickListener(listener);
  }
}
