/*
 * Fragment page that lists blacklisted contacts. Init looks up the title bar and the contact list
 * in the container view; the left title button closes the fragment, the right group is hidden, and
 * row taps go to the shared BlackListItemClickListener. Each time the page comes to the front, the
 * list reloads its data source.
 */
package com.mk.tuikit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.mk.tuikit.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TUiBlackListFragment extends TUiBaseFragment {
    private TitleBarLayout mTitleBar;
    private ContactListView mListView;

    @Override
    public int getLayoutId() {
        return R.layout.contact_blacklist_activity;
    }

    @Override
    public void init() {
        // When getContainer() is null, no view is looked up and all the title bar setup below is
        // skipped instead of throwing.
        mTitleBar = (getContainer() == null) ? null : (TitleBarLayout) getContainer().findViewById(R.id.black_list_titlebar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(getResources().getString(R.string.blacklist), ITitleBarLayout.POSITION.LEFT);
            mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    closeFragment();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        if (mTitleBar != null) {
            LinearLayout rightGroup = mTitleBar.getRightGroup();
            if (rightGroup != null) {
                // INVISIBLE rather than GONE, so the right group still keeps its layout space in
                // the title bar.
                rightGroup.setVisibility(View.INVISIBLE);
            }
        }

        // Also null when there is no container, in which case the list gets no click listener and
        // loadDataSource does nothing.
        mListView = (getContainer() == null) ? null : (ContactListView) getContainer().findViewById(R.id.black_list);
        if (mListView != null) {
            mListView.setOnItemClickListener(BlackListItemClickListener.INSTANCE);
        }

    }

    public final void loadDataSource() {
        if (mListView != null) {
            mListView.loadDataSource(2);
        }
    }

    @Override
    public void setBackend() {

    }

    @Override
    public boolean canResume() {
        return true;
    }

    @Override
    public void onFront() {
        // The list reloads on every return to the front, not only once after init, so the data is
        // fetched again each time the page is shown.
        loadDataSource();
    }

    @Override
    @NotNull
    public String getPageId() {
        return "chat_black_list";
    }

    @Override
    public void setPageId(@Nullable String pageId) {
    }
}
