/*
 * Builds the popup anew on each show: a white ListView of the entry names inside a PopupWindow
 * dropped beside the anchor. Tapping a row hides the popup and opens the matching route through
 * BaseApplication.openUrl. names and urls are parallel arrays fixed in the constructor, so a row's
 * position picks its url. Any type other than 1 gets the chat-starting pair.
 */
package com.mk.tuikit.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hp.torderio.BaseApplication;
import com.mk.tuikit.R;

/**
 * The title bar's "+" menu of the chat pages. Type 1 (contacts): add a friend or a group; type 2
 * (conversations): start a single or a group chat. Each entry opens its chat module.
 */
public class Menu {

    private final Activity activity;
    private final View anchor;
    /**
     * names[i] and urls[i] describe the same entry, so both arrays need the same length and order.
     */
    private final String[] names;
    private final String[] urls;
    private PopupWindow popup;

    public Menu(Activity activity, View anchor, int type) {
        this.activity = activity;
        this.anchor = anchor;
        if (type == 1) {
            names = new String[]{activity.getString(R.string.tui_add_friend), activity.getString(R.string.add_group)};
            urls = new String[]{"mk:///Native?module=tencent_chat_add_more",
                    "mk:///Native?module=tencent_chat_add_more&isGroup=true"};
        } else {
            names = new String[]{activity.getString(R.string.tui_start_c2c), activity.getString(R.string.tui_start_group)};
            urls = new String[]{"mk:///Native?module=tencent_chat_start_c2c",
                    "mk:///Native?module=tencent_chat_start_group"};
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show() {
        // Each call makes a new list and popup and replaces the stored one, so isShowing and hide
        // see only the latest popup.
        ListView list = new ListView(activity);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            hide();
            BaseApplication.getInstance().openUrl(urls[position]);
        });
        // 160 dp converted to pixels, for example 320 px at density 2.0. The final true makes the
        // popup focusable.
        popup = new PopupWindow(list, (int) (160 * activity.getResources().getDisplayMetrics().density),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An x offset equal to the anchor's width puts the popup's left edge at the anchor's right
        // edge, just below it.
        popup.showAsDropDown(anchor, anchor.getWidth(), 0);
    }

    public void hide() {
        // Before the first show there is no popup, and nothing happens.
        if (popup != null) popup.dismiss();
    }
}
