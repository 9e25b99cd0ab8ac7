/*
 * Shows the details of one feedback entry. onCreate binds the layout, creates
 * FeedbackDetailViewModel with that binding and asks it to load the entry named by the "id" string
 * extra. It also creates a CourseRouter, sets the action-bar title and makes the back icon finish
 * the screen.
 */
package com.torderio.elearning.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.ItemFeedbackDetailsLayoutBinding;

import app.learning.records.FeedbackDetailViewModel;

public class FeedBackDetailsActivity extends BaseActivity {
    private ItemFeedbackDetailsLayoutBinding mBinding;
    private Context mContext;
    private FeedbackDetailViewModel viewModel;
    private String id ;
    private CourseRouter appNavigator;
    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.item_feedback_details_layout);
        initView(true);
        viewModel = new FeedbackDetailViewModel(this);
        viewModel.setBinding(mBinding);
        // The id is null when the extra is absent, and it is passed to loadFeedbackDetail
        // unchanged.
        id = getIntent().getStringExtra("id");
        viewModel.loadFeedbackDetail(id);
        appNavigator = new CourseRouter(this);
        // setText with an int treats it as a string resource id and shows the resolved text.
        mBinding.actionBar.tvActionTitle.setText(StringIds.feedback_details_title);
        mBinding.actionBar.ivActionBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
