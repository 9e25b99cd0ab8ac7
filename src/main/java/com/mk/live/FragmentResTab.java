/*
 * Shows a two-column grid of images, built from a comma-separated string, inside a page widget.
 * createView(LayoutInflater, ViewGroup) supplies a reused FrameLayout container and records the
 * Context, while setPageSize supplies the size and the string. Whichever of the two runs last
 * builds the grid, and only when the width is non-zero; after that the grid is built once and
 * reused. Tapping any cell passes one fixed url carrying the whole string to
 * BaseApplication.onSearchCopied.
 */
package com.mk.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.ESize;
import com.hp.torderio.utils.GlideUtil;
import com.mk.live.view.BaseViewWidget;

public class FragmentResTab implements BaseViewWidget {
    String resView;
    ESize pagerSize;
    Context context;

    @Override
    public void setArguments(Bundle args) {
    }

    @Override
    public void destroy() {
    }


    @Override
    public void destroyView() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /**
     * If createView already ran, context and mViewContent are set, so the grid is built and
     * attached here; otherwise the values wait for createView. A later call with a new string does
     * not rebuild an existing grid.
     */
    public void setPageSize(ESize size, String view) {
        pagerSize = size;
        resView = view;
        if (context != null && luaView == null) {
            if (pagerSize.width != 0) {
                luaView = createView(resView);
                mViewContent.addView(luaView);
            }
        }
    }

    View luaView;

    /**
     * Splits data on commas, one cell per piece, so "a.jpg,b.jpg" gives two cells. Padding and
     * both spacings use the margin_15 dimension, and -1 is MATCH_PARENT.
     */
    public View createView(String data) {
        GridView grid = new GridView(mViewContent.getContext());
        grid.setNumColumns(2);
        int pad = (int) (context.getResources().getDimension(R.dimen.margin_15));

        grid.setPadding(pad, pad, pad, pad);
        grid.setVerticalSpacing((int) (context.getResources().getDimension(R.dimen.margin_15)));
        grid.setHorizontalSpacing((int) (context.getResources().getDimension(R.dimen.margin_15)));
        grid.setAdapter(new GridAdapter(data.split(",")));
        grid.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is ignored; every cell sends the full data string.
                String url = "mk:///Nativeit?module=liveshow_traininfo&images=" + data;
                BaseApplication.getInstance().onSearchCopied(url);

            }
        });

        return grid;
    }

    private FrameLayout mViewContent;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (mViewContent == null) {
            mViewContent = new FrameLayout(inflater.getContext());
        }
        context = inflater.getContext();
        // A View can have only one parent, so the reused container is detached from its previous
        // parent before it is returned again.
        if (mViewContent.getParent() != null) {
            ((ViewGroup) mViewContent.getParent()).removeView(mViewContent);
        }
        if (luaView == null && pagerSize != null && pagerSize.width != 0 && resView != null) {
            luaView = createView(resView);
        }
        if (luaView != null) {
            // On repeat calls luaView is already a child of mViewContent, and clearing first keeps
            // it from being added twice.
            mViewContent.removeAllViews();
            mViewContent.addView(luaView);
        }
        return mViewContent;
    }

    public class GridAdapter extends BaseAdapter {
        String[] items;

        public GridAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int index) {
            return items[index];

        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_train_res, parent, false);
            }

            GlideUtil.loadImageOptions(context, (ImageView) convertView.findViewById(R.id.image), items[position], 0, 0, -1, true);

            return convertView;
        }
    }
}
