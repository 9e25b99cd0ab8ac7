// Stand-in for TUIKit's contact page, which can't be had: a title bar over the contact list, whose
// first three rows open new friends, groups and the blacklist, followed by the user's friends.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ContactLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ContactListView contactListView;

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        contactListView = new ContactListView(context, null);
        addView(contactListView);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ContactListView getContactListView() {
        return contactListView;
    }

    public void initDefault() {
        contactListView.loadDataSource(ContactListView.DataSource.FRIEND_LIST);
    }
}
