/*
 * Builds and drives the contacts page. createView inflates the page layout once and caches it as
 * the root view. initView must follow; it binds the contact layout, a title-bar menu and list-row
 * clicks, then loads the list. onFront reloads the list each time the page comes back to the
 * front.
 */
package com.mk.tuikit.viewmodle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hp.torderio.BaseApplication;
import com.mk.tuikit.R;
import com.mk.tuikit.menu.Menu;
import com.mk.tuikit.view.TUiPageLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.io.Serializable;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContactViewModel extends TUiBaseViewModle {

    private static final String TAG = ContactViewModel.class.getSimpleName();
    private ContactLayout mContactLayout;
    private Menu mMenu;

    @NotNull
    @Override
    public TUiPageLayout createView(@Nullable ViewGroup mGroup) {
        if (getRootView() != null) {
            return getRootView();
        }
        // Inflates with attachToRoot false, so the caller adds the view; the group only supplies
        // context and layout params.
        TUiPageLayout ui = (TUiPageLayout) (LayoutInflater.from(mGroup.getContext())
                .inflate(R.layout.contact_fragment, mGroup, false));
        setRootView(ui);
        getRootView().setViewModel(this);
        // The group's context is stored here; initViews later casts it to Activity, so the group
        // must belong to an Activity.
        setMContext(mGroup.getContext());
        return ui;
    }

    @Override
    public void initView() {
        // Needs the root view set by createView, otherwise findViewById runs on null.
        initViews(getRootView());
        refreshData();
    }

    public void initViews(View rootView) {
        mContactLayout = rootView.findViewById(R.id.contact_layout);
        mMenu = new Menu((Activity) getMContext(), mContactLayout.getTitleBar(), 1);
        mContactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The title bar's right button toggles the menu: a second tap hides what the first
                // showed.
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    mMenu.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mContactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // Positions 0, 1 and 2 open the new-friend, group and block-list native modules
                // whatever the contact is. Any later position passes the tapped ContactItemBean
                // under the key "content" to the friend-profile module.
                if (position == 0) {
                    BaseApplication.getInstance().openUrl("mk:///Native?module=tencent_chat_new_friend");
                } else if (position == 1) {
                    BaseApplication.getInstance().openUrl("mk:///Native?module=tencent_chat_group");
                } else if (position == 2){
                    BaseApplication.getInstance().openUrl("mk:///Native?module=tencent_chat_black_list");
                }  else {
                    HashMap<String, Serializable> params = new HashMap<>();
                    params.put("content", contact);
                    BaseApplication.getInstance().openUrlWithParams("mk:///Native?module=tencent_chat_friend_profile",params);
                }
            }
        });
    }

    private void refreshData() {
        // Runs the contact layout's default setup again, so each call from initView and onFront
        // reloads the list.
        mContactLayout.initDefault();
    }

    @Override
    public void onFront() {
        super.onFront();
        refreshData();
    }
}
