/*
 * Shows one category of messages in a pull-to-refresh list and lets the user mark the whole
 * category as read. onCreate binds the layout and builds a MessageListViewModel2 tied to the
 * binding and this activity. It then reads the "title" int extra, which picks both the category
 * string and the action-bar title. Next, initView hands that category to the adapter and the view
 * model, and every refresh or load-more asks the view model for messages of that category. The
 * right action-bar icon opens a confirm dialog only while the view model reports unread messages.
 * The back key first closes an open series panel before it finishes the screen.
 */
package com.torderio.elearning.ui.activity.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.ActivityMessageContentBinding;
import com.torderio.elearning.ui.adapter.MessageContentAdapter;
import com.torderio.elearning.ui.adapter.MessageRemindAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.MessageListViewModel2;
import com.mk.dialog.PopupDialog;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import toast.ToastPresenter;

public class MessageContentActivity extends BaseActivity implements View.OnClickListener{
    private ActivityMessageContentBinding mBinding;
    private MessageListViewModel2 mViewModel;
    private MessageRemindAdapter mAdapter;
    private RecyclerAdapterWithHF mAdapterHF;
    private PullLoadMoreRecyclerView pullToRefreshView;
    /**
     * Raw value of the "title" extra, compared against the MessageContentAdapter constants; it is
     * 0 when the extra is absent.
     */
    public int title;
    /**
     * Category string "CONTENT", "COURSE", "COMMENT" or "FAVORITE", used in every load and
     * mark-read call on the view model.
     */
    private String type;
    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_message_content);
        // onResume repeats this registration, so the application points back at this screen when
        // the user returns to it.
        BaseApplication.getInstance().setCurrentActivity(this);
        mViewModel = new MessageListViewModel2(this, null, null);
        mViewModel.setBinding(mBinding);
        mViewModel.setActivity(this);
        // The boolean overload is inherited and is separate from the private no-argument initView,
        // which must wait until type is known.
        initView(true);
        Intent intent = getIntent();
        // Any value that matches none of the three constants falls through to the FAVORITE branch.
        title = intent.getIntExtra("title", 0);
        if(title == MessageContentAdapter.MESSAGE_CONTENT){
            type = "CONTENT";
            mBinding.courseActionBar.tvActionTitle.setText(getResources().getString(StringIds.message_content_title));
        }else if(title == MessageContentAdapter.MESSAGE_COURSE){
            type = "COURSE";
            mBinding.courseActionBar.tvActionTitle.setText(getResources().getString(StringIds.message_course_title));
        }else if(title == MessageContentAdapter.MESSAGE_COMMENT){
            type = "COMMENT";
            mBinding.courseActionBar.tvActionTitle.setText(getResources().getString(StringIds.message_comment_title));
        }else {
            type = "FAVORITE";
            mBinding.courseActionBar.tvActionTitle.setText(getResources().getString(StringIds.message_favorite_title));
        }
        // Must run after type is set: the adapter and setAdapterData receive type at construction,
        // and before that point type is still null.
        initView();
        initTitleBar();
    }

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        //设置布局管理器
        pullToRefreshView.setLinearLayout();
        //设置适配器
        mAdapter = new com.torderio.elearning.ui.adapter.MessageRemindAdapter(this, mViewModel.messages, mViewModel, type);
        mAdapterHF = new RecyclerAdapterWithHF(mAdapter);
        // The view model gets the header/footer wrapper together with the same messages list that
        // the inner adapter was built from.
        mViewModel.setAdapterData(mAdapterHF, mViewModel.messages,type);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setEmptyViewContent(StringResourceIds.empty_image, StringIds.message_empty);
        //上拉加载，下拉刷新
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Pull-down passes true and pull-up passes false, and both calls read the current
                // type field.
                mViewModel.loadMessages(true,type);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadMessages(false,type);
            }

            @Override
            public void onNoMore() {

            }
        });
        pullToRefreshView.autoRefresh();
    }

    private void initTitleBar() {
        //顶部
        mBinding.courseActionBar.actionBarExtraView.setVisibility(View.GONE);
        mBinding.courseActionBar.ivActionBarBack.setVisibility(View.VISIBLE);
        mBinding.courseActionBar.ivActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.courseActionBar.ivActionBarRight.setImageDrawable(getDrawable(StringResourceIds.delete_all));
        mBinding.courseActionBar.ivActionBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unread count of zero or less skips the dialog and shows a toast instead.
                if(mViewModel.unreadCount>0){
                    PopupDialog.Builder dialog = new PopupDialog.Builder(MessageContentActivity.this, false);
                    dialog.setTitle(StringIds.mark_all_read_title);
                    dialog.setMessage(StringIds.mark_all_read_message);
                    dialog.setConfirmButton(StringIds.mark_all_read_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Called with true, the current category, an empty string and 0L; the
                            // dialog is dismissed after this call returns.
                            mViewModel.markMessageRead(true,type,"",0L);
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setCancelButton(StringIds.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                    dialog.setMessageTextStyle(ColorRes.text_secondary, 14);
                    dialog.setConfirmTextStyle(ColorRes.text_confirm, 17);
                    dialog.setCancelTextStyle(ColorRes.text_primary, 17);
                }else{
                    new ToastPresenter(MessageContentActivity.this).show(getResources().getString(StringIds.no_unread_message));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the series panel is open, the back key hides its container, clears the flag and
        // returns true to consume the event. Otherwise it finishes the screen and returns false.
        // Keys other than back return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mViewModel.seriesOpened){
                mBinding.seriesContent.container.setVisibility(View.GONE);
                mViewModel.seriesOpened = false;
                return true;
            }else {
                finish();
                return false;
            }

        }
        return false;
    }

}
