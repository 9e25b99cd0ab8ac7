/*
 * Lets the user pick one of six report reasons and submit it for the comment whose id comes in the
 * "target_id" extra. Each reason view shows a selected or unselected marker drawable on its right.
 * The tag of the chosen view is sent to ArticleReportViewModel as the reason.
 */
package com.torderio.elearning.ui.activity.article;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.databinding.ActivityReportBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.viewmodels.article.ArticleReportViewModel;

public class ReportActivity extends BaseActivity implements View.OnClickListener {


    ActivityReportBinding mBinding;
    ArticleReportViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_report);
        initView(true);
        // Bounds are set once so both markers can be reused with setCompoundDrawables, which draws
        // at the drawable's own bounds.
        selected = getResources().getDrawable(StringResourceIds.ic_report_selected);
        selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
        unselected = getResources().getDrawable(StringResourceIds.ic_report_unselected);
        unselected.setBounds(0, 0, unselected.getMinimumWidth(), unselected.getMinimumHeight());
        mViewModel = new ArticleReportViewModel(this);
        initTopBar();
        initView();
    }

    private void initTopBar() {

        mBinding.actionBar.rightButton.setVisibility(View.GONE);
        mBinding.actionBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.actionBar.titleText.setText(StringIds.report_title);
    }

    /**
     * The currently selected reason view, or null until one is tapped.
     */
    TextView oldView;
    Drawable selected;
    Drawable unselected;

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initWidget() {

    }

    /**
     * All six reasons and the submit button share this activity's onClick.
     */
    public void initView() {
        mBinding.reasonText1.setOnClickListener(this);
        mBinding.reasonText2.setOnClickListener(this);
        mBinding.reasonText3.setOnClickListener(this);
        mBinding.reasonText4.setOnClickListener(this);
        mBinding.reasonText5.setOnClickListener(this);
        mBinding.reasonText6.setOnClickListener(this);
        mBinding.submitButton.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.back_image) {
            finish();

        } else if (id == ViewIds.submit_button) {
            // Submitting does nothing until a reason has been chosen. The reason tag is sent as a
            // string with the target id and the fixed type "COMMENT".
            if (oldView != null) {
                mViewModel.submitReport(String.valueOf(oldView.getTag()), getIntent().getStringExtra("target_id"), "COMMENT");
            }

        } else {
            // Only tagged views count as reasons. The previous selection loses its marker before
            // the new one gets it, so at most one view shows as selected.
            if (v.getTag() != null) {
                if (oldView != null) {
                    oldView.setCompoundDrawables(null, null, unselected, null);

                }
                oldView = (TextView) v;
                oldView.setCompoundDrawables(null, null, selected, null);
            }
        }

    }
}
