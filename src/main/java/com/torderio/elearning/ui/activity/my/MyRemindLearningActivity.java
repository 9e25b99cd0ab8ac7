/*
 * Drives a screen for reminding followers about a learning series, with a horizontal list of
 * series above a pager holding one follower-list fragment per tab. Every click lands in one
 * onClick and is routed by view id. The activity shares its state with RemindLearningViewModel:
 * the page type, the selected series, the tab fragments and the edit and select-all flags. Tapping
 * a series reloads all tabs for it. Edit mode turns on checkboxes so reminders can go to many
 * followers at once, while single-row actions and the share dialog work only outside edit mode.
 * Reminder text is either a template chosen by learn type or words typed into an edit dialog.
 */
package com.torderio.elearning.ui.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.learning.records.RemindLearningViewModel;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityRemindLearningBinding;
import com.torderio.elearning.model.my.FollowSerieBean;
import com.torderio.elearning.model.my.FollowUserBean;
import com.torderio.elearning.ui.adapter.my.RemindCouseAdapter;
import com.torderio.elearning.ui.dialog.RemindEditWordDialog;
import com.torderio.elearning.ui.fragment.home.TaskState;
import com.torderio.elearning.ui.fragment.my.MyRemindLearningFragment;
import com.torderio.elearning.ui.widget.CommItemDecoration;
import com.torderio.elearning.ui.widget.MainViewPager;
import com.hp.torderio.widget.CustomLinearLayoutManager;
import com.mk.dialog.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class MyRemindLearningActivity extends BaseActivity implements View.OnClickListener {

    ActivityRemindLearningBinding mBinding;

    RemindLearningViewModel mViewModel;

    private RemindCouseAdapter remindCouseAdapter;

    /**
     * Adapter index of the highlighted series, used to clear its highlight when another series is
     * tapped.
     */
    private int currentSeriesPos = 0;

    /**
     * Its current item indexes mViewModel.fragments, so every click handler acts on the fragment
     * of the visible tab.
     */
    protected MainViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model exists before the binding is created and receives that binding at the
        // setBinding call below.
        mViewModel = new RemindLearningViewModel(this);
        mBinding = (ActivityRemindLearningBinding) DataBindingUtil.setContentView(this, LayoutResourceIds.activity_remind_learning);
        initView(true);
        mViewPager = mBinding.viewPager;
        mViewModel.setBinding(mBinding);
        Intent intent = this.getIntent();
        // pageType must be read from the intent before initView() runs, because initView()
        // branches on it.
        mViewModel.pageType = intent.getStringExtra("FRAGMENT_TYPE_KEY");
        initView();
        updateCouse();
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initActionBar() {

    }

    /**
     * The activity is the adapter's click listener, so course_item taps come back to onClick. The
     * adapter is handed to the view model before loadSeries is called.
     */
    public void updateCouse() {
        mBinding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setHasFixedSize(true);
        remindCouseAdapter = new RemindCouseAdapter();
        remindCouseAdapter.setClickListener(this);
        mViewModel.setAdapter(remindCouseAdapter);
        // Scales a 10-unit gap from a 375-wide layout to the screen. For example, 1080 px gives
        // 10800 / 375 = 28 after integer division.
        int spcWidth = getResources().getDisplayMetrics().widthPixels * 10 / 375;
        mBinding.recyclerView.addItemDecoration(CommItemDecoration.createHorizontal(Color.parseColor("#00000000"), spcWidth));
        mBinding.recyclerView.setAdapter(remindCouseAdapter);
        mViewModel.loadSeries();
    }

    private void initView() {

        mBinding.courseActionBar.actionButton.setOnClickListener(this);
        // Only the "follow" page gets the bold 18 title, the edit label on the icon, and date and
        // time listeners. Any other value, including null, falls to the learning title because
        // equals is called on the literal.
        if ("follow".equals(mViewModel.pageType)) {
            mBinding.courseActionBar.contentLayout.setText(StringIds.remind_follow_title);
            mBinding.courseActionBar.contentLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mBinding.courseActionBar.contentLayout.setTextSize(18);
            mBinding.courseActionBar.iconImage.setText(StringIds.edit);
            mBinding.courseActionBar.iconImage.setOnClickListener(this);
            mBinding.dateText.setOnClickListener(this);
            mBinding.timeText.setOnClickListener(this);
        } else {
            mBinding.courseActionBar.contentLayout.setText(StringIds.remind_learning_title);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.back) {
            finish();
        } else if (id == ViewIds.item_check) {
            // The row position is stored in the view's tag under the item_check key.
            int pos = (Integer) view.getTag(ViewIds.item_check);
            MyRemindLearningFragment fragment = mViewModel.fragments[mViewPager.getCurrentItem()];
            FollowUserBean follower = fragment.getByPos(pos);
            // Unregistered followers can't be checked. The tap is ignored and the count is left as
            // it was.
            if (follower.isIs_registered()) {
                ImageView checkBox = (ImageView) view;
                if (follower.isCheck) {
                    follower.isCheck = false;
                    checkBox.setImageResource(StringResourceIds.ic_uncheck);
                } else {
                    follower.isCheck = true;
                    checkBox.setImageResource(StringResourceIds.ic_check);
                }
                mViewModel.updateSelectionCount();
            }
        } else if (id == ViewIds.item_edit_word) {
            // rootLayout is visible only in edit mode, so per-row word edits are ignored while
            // editing.
            if (mBinding.rootLayout.getVisibility() == View.GONE) {
                showEditReplyDialog((Integer) view.getTag(ViewIds.item_check));
            }
        } else if (id == ViewIds.remind_button) {
            if (mBinding.rootLayout.getVisibility() == View.GONE) {
                // The button given the cancel label only dismisses. The one given the remind_now
                // label dismisses and then opens the system share chooser.
                Dialog dialog = new PopupDialog.Builder(this).setCancelable(true).setMessage(StringIds.remind_dialog_message)
                        .setConfirmButton(StringIds.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        }).setCancelButton(StringIds.remind_now, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                String displayName = BaseApplication.getInstance().getProfile().getDisplay_name();
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                // The shared text is the profile display name, a full-width colon,
                                // then the share template filled with the selected series title
                                // and the download link.
                                intent.putExtra(Intent.EXTRA_TEXT, displayName + "\uff1a" + getResources().getString(StringIds.remind_share_text, mViewModel.selectedSeries.getTitle(), getDownloadUrl()));
                                startActivity(Intent.createChooser(intent, ""));
                                MKCBehaviorLogService.trackLegacyEvent("MyProfile", BehaviorTypes.USER_BEHAVIORS_CLICK, "click_to_remind_btn", "", null);
                            }
                        }).create();
                // These views exist only after create(), so the restyling happens between create()
                // and show().
                TextView confirmText = (TextView) dialog.findViewById(ViewIds.dialog_confirm);
                TextView cancelText = (TextView) dialog.findViewById(ViewIds.dialog_cancel);
                ((TextView) dialog.findViewById(ViewIds.dialog_message)).setGravity(Gravity.LEFT);
                confirmText.setTextColor(Color.parseColor("#857acc"));
                cancelText.setTextColor(Color.parseColor("#ff779a"));
                dialog.show();
                // Logs every tap on the remind button. The event inside the dialog is logged only
                // when the user picks remind now.
                MKCBehaviorLogService.trackLegacyEvent("MyProfile", BehaviorTypes.USER_BEHAVIORS_CLICK, "click_remind_btn", "", null);
            }
        } else if (id == ViewIds.item_remind) {
            if (mBinding.rootLayout.getVisibility() == View.GONE) {
                int pos = (Integer) view.getTag(ViewIds.item_check);
                MyRemindLearningFragment fragment = mViewModel.fragments[mViewPager.getCurrentItem()];
                FollowUserBean follower = fragment.getByPos(pos);
                String tips = getTipsWord(fragment.getLearnType(), mViewModel.selectedSeries.getTitle());
                // The reminder kind follows the tab's learn type. A tab whose learn type equals
                // TaskState.COMPLETED sends "PRAISE", and every other learn type sends "COURSE".
                mViewModel.pushRemindToUser(fragment.getSeriesId(), follower, tips, fragment.getLearnType(), TaskState.COMPLETED.toString().equals(fragment.getLearnType()) ? "PRAISE" : "COURSE", pos);
            }
        } else if (id == ViewIds.edit_button) {
            // Nothing happens until the current tab's fragment exists. The later lines index the
            // same array element without checking again.
            if (mViewModel.fragments[mViewPager.getCurrentItem()] == null) {
                return;
            }
            TextView editTextView = (TextView) view;
            if (!mViewModel.editMode) {
                // Entering edit mode starts from nothing checked and select-all off, so the
                // select-all label and the count are reset with it.
                mViewModel.editMode = true;
                mBinding.rootLayout.setVisibility(View.VISIBLE);
                editTextView.setText(StringIds.cancel);
                // Tab switching is locked here and pager swiping is disabled further down, so the
                // fragment being edited stays on screen.
                mBinding.tabLayout.setChangeAble(false);
                mViewModel.fragments[mViewPager.getCurrentItem()].setCheckAll(false);
                mViewModel.selectAllMode = false;
                mBinding.emptyText.setText(StringIds.select_all);
                mViewModel.updateSelectionCount();
            } else {
                mBinding.tabLayout.setChangeAble(true);
                mViewModel.editMode = false;
                mBinding.rootLayout.setVisibility(View.GONE);
                // Tab index 2 gets a different edit label when edit mode ends.
                if (mViewModel.selectedTab == 2) {
                    editTextView.setText(StringIds.edit_alternate);
                } else {
                    editTextView.setText(StringIds.edit);
                }
            }
            // Runs on both paths and keeps pager scrolling and the fragment's editable state in
            // step with editMode.
            mViewPager.setScanScroll(!mViewModel.editMode);
            mViewModel.fragments[mViewPager.getCurrentItem()].setEditable(mViewModel.editMode);
        } else if (id == ViewIds.select_all_button) {
            // Toggles select-all on the current fragment. The button label always shows the
            // opposite action.
            if (!mViewModel.selectAllMode) {
                mViewModel.selectAllMode = true;
                mViewModel.fragments[mViewPager.getCurrentItem()].setCheckAll(true);
            } else {
                mViewModel.fragments[mViewPager.getCurrentItem()].setCheckAll(false);
                mViewModel.selectAllMode = false;
            }
            if (mViewModel.selectAllMode) {
                mBinding.emptyText.setText(StringIds.deselect_all);
            } else {
                mBinding.emptyText.setText(StringIds.select_all);
            }
            mViewModel.updateSelectionCount();
        } else if (id == ViewIds.course_item) {
            int pos = (Integer) view.getTag(ViewIds.course_item);

            // Re-tapping the current series, or tapping any series while editing, changes nothing.
            if (pos == currentSeriesPos) {
                return;
            }
            if (mViewModel.editMode) {
                return;
            }

            // The old row is deselected and redrawn before currentSeriesPos moves, then the new
            // row is selected and redrawn. Only these two rows are notified.
            remindCouseAdapter.mItemList.get(currentSeriesPos).setSelect(false);
            remindCouseAdapter.notifyItemChanged(currentSeriesPos);

            currentSeriesPos = pos;
            FollowSerieBean serieBean = remindCouseAdapter.mItemList.get(pos);
            serieBean.setSelect(true);
            mViewModel.selectedSeries = serieBean;

            remindCouseAdapter.notifyItemChanged(currentSeriesPos);
            mViewModel.reloadAllTabs(serieBean.getId());
        } else if (id == ViewIds.edit_word_all) {
            // Bulk actions run only while titleText isn't INVISIBLE.
            if (mBinding.titleText.getVisibility() == View.INVISIBLE) {
                return;
            }
            showEditReplyDialog(-1);
        } else if (id == ViewIds.remind_all) {
            if (mBinding.titleText.getVisibility() == View.INVISIBLE) {
                return;
            }
            MyRemindLearningFragment fragment = mViewModel.fragments[mViewPager.getCurrentItem()];
            String tips = getTipsWord(fragment.getLearnType(), mViewModel.selectedSeries.getTitle());

            // The fragment's selected list is reused, so it is cleared first to keep earlier picks
            // from carrying over. Unregistered users are never added in either mode. For example,
            // with registered A checked and B and C unchecked, select-all mode sends to B and C,
            // otherwise to A alone.
            fragment.getSelectedUser().clear();
            // in select-all mode the unchecked registered users are the ones to remind
            if (mViewModel.selectAllMode) {
                for (FollowUserBean bean : fragment.getAllItem()) {
                    if (!bean.isCheck && bean.isIs_registered()) {
                        fragment.getSelectedUser().add(bean);
                    }
                }
            } else {
                for (FollowUserBean bean : fragment.getAllItem()) {
                    if (bean.isCheck && bean.isIs_registered()) {
                        fragment.getSelectedUser().add(bean);
                    }
                }
            }
            // selectAllMode is passed along with the built list.
            mViewModel.pushRemindToUsers(fragment.getSeriesId(), fragment.getSelectedUser(), tips, fragment.getLearnType(), TaskState.COMPLETED.toString().equals(fragment.getLearnType()) ? "PRAISE" : "COURSE", mViewModel.selectAllMode);
        }
    }

    /**
     * Picks one of three templates by learn type and fills in the series name. A null or unknown
     * learn type gets the "other" template.
     */
    public String getTipsWord(String learnType, String seriesName) {
        String tipsStr = "";
        if (TaskState.PROCESSING.toString().equals(learnType)) {
            tipsStr = getResources().getString(StringIds.remind_tips_processing, seriesName);
        } else if (TaskState.COMPLETED.toString().equals(learnType)) {
            tipsStr = getResources().getString(StringIds.remind_tips_completed, seriesName);
        } else {
            tipsStr = getResources().getString(StringIds.remind_tips_other, seriesName);
        }
        return tipsStr;
    }

    /**
     * Created on first use and then reused for later edits.
     */
    RemindEditWordDialog remindEditWordDialog;

    public void showEditReplyDialog(int pos) {
        if (remindEditWordDialog == null) {
            remindEditWordDialog = new RemindEditWordDialog(this);
        }
        remindEditWordDialog.show("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = remindEditWordDialog.mDialogRemindEditWordBinding.wordEdit;
                String tips = editText.getText().toString();
                // With empty text the click returns before dismissing, so the dialog stays open
                // for input.
                if (TextUtils.isEmpty(tips)) {
                    return;
                }
                // The keyboard is hidden while the edit field's window token is still valid,
                // before the dialog is dismissed.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                remindEditWordDialog.dismiss();

                // a negative position means the reminder goes to all selected users
                if (pos < 0) {
                    MyRemindLearningFragment fragment = mViewModel.fragments[mViewPager.getCurrentItem()];
                    List<FollowUserBean> oldData = fragment.getAllItem();
                    // Recipients go into a fresh list, so the fragment's selected list is left
                    // unchanged. The filter is the same as for remind_all.
                    List<FollowUserBean> newData = new ArrayList<>();
                    if (mViewModel.selectAllMode) {
                        for (FollowUserBean bean : oldData) {
                            if (!bean.isCheck && bean.isIs_registered()) {
                                newData.add(bean);
                            }
                        }
                    } else {
                        for (FollowUserBean bean : oldData) {
                            if (bean.isCheck && bean.isIs_registered()) {
                                newData.add(bean);
                            }
                        }
                    }
                    mViewModel.pushRemindToUsers(fragment.getSeriesId(), newData, tips, fragment.getLearnType(), TaskState.COMPLETED.toString().equals(fragment.getLearnType()) ? "PRAISE" : "COURSE", mViewModel.selectAllMode);
                } else {
                    MyRemindLearningFragment fragment = mViewModel.fragments[mViewPager.getCurrentItem()];
                    // A non-negative position sends the typed words to that one row's follower, as
                    // in item_remind.
                    FollowUserBean follower = fragment.getByPos(pos);
                    mViewModel.pushRemindToUser(fragment.getSeriesId(), follower, tips, fragment.getLearnType(), TaskState.COMPLETED.toString().equals(fragment.getLearnType()) ? "PRAISE" : "COURSE", pos);
                }
            }
        });
    }

    public String getDownloadUrl() {
        String packageName = getPackageName();
        // Returns one of two download links depending on whether the running package name matches
        // the literal.
        if (!"com.torderio.elearning.tw".equals(packageName)) {
            return "https://www.download-cn.example";
        }
        return "https://www.download-tw.example";
    }
}
