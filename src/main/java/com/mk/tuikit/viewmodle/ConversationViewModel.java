/*
 * Builds and drives the conversation list page. createView inflates and caches the page once.
 * initView then binds the conversation layout, a title-bar Menu, tap and long-press handlers, and
 * fills mConversationPopActions with pin and delete actions. A tap builds a ChatInfo and opens the
 * chat-detail module. A long press places a popup list of those actions beside the row, relabels
 * the pin entry to match the row's pinned state, and runs the chosen action on that row.
 */
package com.mk.tuikit.viewmodle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hp.torderio.BaseApplication;
import com.mk.tuikit.R;
import com.mk.tuikit.menu.Menu;
import com.mk.tuikit.view.TUiPageLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConversationViewModel extends TUiBaseViewModle {

    /**
     * Set in initView; every listener and pop action uses it, so initView must run before any
     * interaction.
     */
    private ConversationLayout mConversationLayout;

    //弹窗
    private PopupWindow mConversationPopWindow;
    /**
     * The same PopMenuAction objects are reused by every popup. showItemPopMenu renames them in
     * place, so a label stays changed until a later long press swaps it back.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private Menu mMenu;

    /**
     * Builds into a local list, then clears and refills the field, so a second call replaces the
     * actions instead of adding duplicates. Pin ends up at index 0 and delete at index 1, and
     * popup rows map to these indexes.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> mActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getMContext().getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the long-pressed row and its conversation, passed in by
                // the popup's item listener.
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        mActions.add(action);
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getMContext().getResources().getString(R.string.chat_delete));
        mActions.add(action);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(mActions);
    }

    /**
     * 会话列表标题相关操作
     */
    private void initTitleAction() {
        mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    mMenu.show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void showItemPopMenu(final int position, final ConversationInfo conversation, float x, float y) {
        // Shows nothing when initPopMenuAction has not run yet or produced no actions.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // Inflated without a parent because the popup window supplies its own container.
        View contentView = LayoutInflater.from(getMContext()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = contentView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int id, long pos) {
                NBSActionInstrumentation.onItemClickEnter(view, id, this);
                // The int parameter named id is the tapped popup row's position. It indexes
                // mConversationPopActions directly because the adapter is given that same list in
                // order.
                PopMenuAction action = mConversationPopActions.get(id);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversation);
                }
                // The popup closes after any choice, even when the action has no listener.
                mConversationPopWindow.dismiss();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Labels are matched by comparing resource strings. A pinned conversation turns "top" into
        // "quit top", and an unpinned one turns "quit top" back into "top". Example: after a
        // pinned row's popup, entry 0 reads quit_chat_top; a long press on an unpinned row finds
        // that text and restores chat_top.
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // 置顶聊天
            if (conversation.isTop()) {
                if (action.getActionName().equals(getMContext().getResources().getString(R.string.chat_top))) {
                    action.setActionName(getMContext().getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getMContext().getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getMContext().getResources().getString(R.string.chat_top));
                }
            }
        }
        // A new adapter is made on each long press and given the shared action list, so it shows
        // the labels just updated.
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // x and y come from startPopShow and place the popup relative to the page's root view.
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, getRootView(), (int) x, (int) y);
        // Captured in a local so the delayed dismiss closes this popup, not a later one stored in
        // the field.
        final PopupWindow popWindow = mConversationPopWindow;
        // Closes the popup on its own after 10000 ms (10 seconds) if the user has not picked an
        // action.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);
    }

    /**
     * Copies the conversation's id and title into a ChatInfo and passes it under the key
     * "chatInfo" to the chat-detail module.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // 2 为群聊，1 为单聊
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("chatInfo", chatInfo);
        BaseApplication.getInstance().openUrlWithParams("mk:///Native?module=tencent_chat_detail", params);
    }

    private void startPopShow(View view,int position ,ConversationInfo conversationInfo){
        // Anchors at the row's left edge and vertical midpoint in its parent. For example, a row
        // at y 300 with height 120 gives a popup y of 360; the height is halved with integer
        // division.
        showItemPopMenu(position, conversationInfo, view.getX(), view.getY() + (view.getHeight() / 2));
    }

    @NotNull
    @Override
    public TUiPageLayout createView(@Nullable ViewGroup mGroup) {
        // Returns the cached root, so only the first call inflates and the group is used only
        // then.
        TUiPageLayout root = getRootView();
        if (root != null) {
            return root;
        }
        root = (TUiPageLayout) (LayoutInflater.from(mGroup.getContext())
                .inflate(R.layout.conversation_fragment, mGroup, false));
        root.setViewModel(this);
        setRootView(root);
        // initView later casts this context to Activity for the Menu.
        setMContext(mGroup.getContext());
        return root;
    }

    @Override
    public void initView() {
        // Needs the root view from createView.
        mConversationLayout = getRootView().findViewById(R.id.conversation_layout);
        mMenu = new Menu((Activity) getMContext(), mConversationLayout.getTitleBar(), 2);
        // 会话列表面板的默认UI和交互初始化
        mConversationLayout.initDefault();
        // 设置点击事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo message) {
                startChatActivity(message);
            }
        });
        // A long press opens the pin/delete popup for that row instead of opening the chat.
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo message) {
                startPopShow(view,position,message);
            }
        });
        // 设置标题行各种点击事件
        initTitleAction();
        // 设置弹窗行为
        initPopMenuAction();
    }
}
