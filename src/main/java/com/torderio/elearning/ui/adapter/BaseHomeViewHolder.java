/*
 * Abstract base for home-list view holders; each subclass binds its item view from a raw list of
 * items.
 */
package com.torderio.elearning.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseHomeViewHolder extends RecyclerView.ViewHolder {
  public BaseHomeViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  public abstract void fillData(List items);
}
