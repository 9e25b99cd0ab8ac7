// Stand-in for TUIKit's popup menu adapter, which can't be had: one text row per action.
package com.tencent.qcloud.tim.uikit.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {
    private List<PopMenuAction> actions = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> actions) {
        this.actions = actions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(actions.get(position).getActionName());
        return row;
    }
}
