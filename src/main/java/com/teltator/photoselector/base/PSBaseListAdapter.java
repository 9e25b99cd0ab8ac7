/*
 * Generic BaseAdapter that holds a list and leaves view creation, holder creation and binding to
 * subclasses. getView returns a hidden zero-size view when the list is null, empty or the position
 * is out of range. Otherwise it reuses a recycled view only when its tag is a PSViewHolder, and
 * builds a new view and holder when it is not. render is called for non-null items only.
 */
package com.teltator.photoselector.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class PSBaseListAdapter<T> extends BaseAdapter {
    public final String TAG = this.getClass().getSimpleName();

    protected Context mContext;
    protected List<T> items;

    public PSBaseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public abstract View getConvertView(int position);

    public abstract PSViewHolder getViewHolder(int position, View convertView);

    public void appendItems(List<T> items) {
        // When a list is already held, the new items are appended to it; a null argument is then
        // ignored.
        if (this.items != null && items != null) {
            this.items.addAll(items);
        } else if (this.items == null) {
            // With no list held, the given list itself is adopted, so later appends also change
            // the caller's list.
            this.items = items;
        }
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // Returns null instead of throwing for a missing list or an out-of-range position.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so it changes whenever items shift.
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (items == null || items.isEmpty()) {
            if (convertView == null) {
                convertView = new View(this.mContext);
                convertView.setVisibility(View.GONE);
                // The zero-size placeholder carries no tag, so if it is recycled after items
                // arrive, the tag check below replaces it with a real row.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
            return convertView;
        }
        if (!(position >= 0 && position < items.size())) {
            if (convertView == null) {
                convertView = new View(this.mContext);
                convertView.setVisibility(View.GONE);
                convertView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
            return convertView;
        }
        PSViewHolder viewHolder;
        if (convertView == null) {
            convertView = getConvertView(position);
            viewHolder = getViewHolder(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            Object tag = convertView.getTag();
            // A recycled view without a PSViewHolder tag, such as the placeholder above, is
            // rebuilt rather than cast.
            if (!(tag instanceof PSViewHolder)) {
                convertView = getConvertView(position);
                viewHolder = getViewHolder(position, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PSViewHolder) tag;
            }
        }
        T data = items.get(position);
        // A null item or a null holder leaves the row unbound and shows whatever it last
        // displayed.
        if (data != null && viewHolder != null) {
            render(position, viewHolder, data);
        }
        return convertView;
    }

    public abstract void render(int position, PSViewHolder viewHolder, T data);

    public void setItems(List<T> items) {
        // Keeps the reference rather than copying, and does not call notifyDataSetChanged.
        this.items = items;
    }
}
