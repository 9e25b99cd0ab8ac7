/*
 * Shows a lesson as a PDF and controls how the user leaves it. onCreate builds the binding and a
 * PdfArticleViewModel, copies the lesson, course and series ids from the intent into it, and asks
 * it to load the article. The view model's isCompleted, hasProgress, pageIndex and pageCount
 * decide whether leaving finishes at once or first asks, and the exit choice saves progress. The
 * share button forces portrait and opens a share dialog that can collect, uncollect or fetch a
 * share password. Rotation posts a message that refreshes the view model's ReaderView, and
 * onDestroy releases its PDF core.
 */
package com.torderio.elearning.ui.activity.article;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.artifex.mupdf.viewer.ReaderView;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.trace.BehaviorTypes;
import com.hp.torderio.trace.MKCBehaviorLogService;
import com.torderio.elearning.Layout;
import com.torderio.elearning.R_color;
import com.torderio.elearning.R_string;
import com.torderio.elearning.databinding.ActivityArticlePdfBinding;
import com.torderio.elearning.model.article.ArticleBean;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.ui.dialog.CourseDetailsShareDialog;
import com.torderio.elearning.viewmodels.article.PdfArticleViewModel;
import com.mk.dialog.PopupDialog;

public class PdfArticleActivity extends BaseActivity {
    public String TAG = "PdfArticleActivity";
    ActivityArticlePdfBinding mBinding;
    /**
     * Stays null until onCreate runs, while every handler below reads it without a null check.
     */
    PdfArticleViewModel mViewModel = null;

    @Override
    protected void initActionBar() {
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // When this application flag is set and the article has loaded, a password lookup for the
        // current article runs before any back handling, even if the activity then stays open.
        if(BaseApplication.instance.isAdDisplayed && mViewModel.article != null){
            mViewModel.getSearchPassword(mViewModel.article.getId(),this,false);
        }
        if (canBack()) {
            // In landscape, back only rotates to portrait, so a second press is needed to reach
            // the exit logic below.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else{
                // Leaving is silent when the lesson is done or has no progress; otherwise the user
                // is asked first and progress is saved only from that dialog.
                if(mViewModel.isCompleted || !mViewModel.hasProgress){
                    finish();
                }else{
                    showDialog();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The refresh is queued on the main looper rather than run here, so it happens after this
        // callback returns.
        handler.sendEmptyMessage(-1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as the current activity so that code such as CoursePdfDownloadTask can show
        // its dialogs here; onResume sets it again when the user comes back.
        BaseApplication.instance.setCurrentActivity(this);
        mBinding = DataBindingUtil.setContentView(this, Layout.activity_article_pdf);

        initView(true);
        // The view model is made after the binding exists because bindBinding receives mBinding.
        mViewModel = new PdfArticleViewModel(this);
        mViewModel.bindLifecycle(this);
        mViewModel.bindBinding(mBinding);

        // Absent extras leave these fields null.
        mViewModel.module = getIntent().getStringExtra("module");
        mViewModel.area = getIntent().getStringExtra("area");
        mViewModel.lessonId = getIntent().getStringExtra("lesson_id_key");
        mViewModel.courseId = getIntent().getStringExtra("course_id_key");
        mViewModel.seriesId = getIntent().getStringExtra("series_id_key");

        MKCBehaviorLogService.INSTANCE.put("lesson-PDF", mViewModel.lessonId, BehaviorTypes.USER_BEHAVIORS_CLICK);


        // mViewModel.article stays null until this load completes, which is why the click handlers
        // check it.
        mViewModel.loadArticle(mViewModel.lessonId, this);

        // Same exit rule as a portrait back press, but it skips canBack() and the landscape step.
        mBinding.actionBar.backButton.setOnClickListener(v -> {
            if (mViewModel.isCompleted || !mViewModel.hasProgress)
                finish();
            else
                showDialog();
        });

        mBinding.actionBar.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Portrait is forced while the share dialog is open; its close and password
                // actions may restore sensor rotation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ArticleBean r = mViewModel.article;
                boolean isCollect = mViewModel.isCollect;
                // The dialog gets the article and the collected state as they are at this moment.
                CourseDetailsShareDialog.Builder courseDetailsShareDialog = new CourseDetailsShareDialog.Builder(PdfArticleActivity.this, PdfArticleActivity.this, r, isCollect, true, 0);
                courseDetailsShareDialog.setCollectionClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored until the article has loaded, since the request type
                        // comes from it.
                        if (mViewModel.article != null) {
                            // A true isCollect means the lesson is already collected, so the tap
                            // removes it; otherwise it adds it.
                            if (mViewModel.isCollect) {
                                CollectRequest request = new CollectRequest();
                                request.setCourse_id(mViewModel.courseId);
                                request.setLesson_id(mViewModel.lessonId);
                                request.setSeries_id(mViewModel.seriesId);
                                request.setType(mViewModel.article.getLesson_type());
                                // The request is marked as coming from a series only when a series
                                // id is set; TextUtils.isEmpty treats both null and "" as empty.
                                if(!TextUtils.isEmpty(mViewModel.seriesId)){
                                    request.setIs_form_series(true);
                                }
                                mViewModel.cancleCollect(request);
                            } else {
                                CollectRequest request = new CollectRequest();
                                request.setCourse_id(mViewModel.courseId);
                                request.setLesson_id(mViewModel.lessonId);
                                request.setSeries_id(mViewModel.seriesId);
                                request.setType(mViewModel.article.getLesson_type());
                                if(!TextUtils.isEmpty(mViewModel.seriesId)){
                                    request.setIs_form_series(true);
                                }
                                request.setType(mViewModel.article.getLesson_type());
                                mViewModel.collect(request);
                            }
                        }
                    }
                });
            courseDetailsShareDialog.setCloseClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The setting defaults to 0 when absent, so sensor rotation is restored only
                    // when system auto-rotate reads 1; otherwise the screen stays portrait.
                    if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1){
                    } else {
                        return;
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            });
                courseDetailsShareDialog.setSharePassword(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The password request runs whenever the article exists, before and
                        // independent of the orientation check.
                        if (mViewModel.article != null)
                            mViewModel.getSearchPassword(mViewModel.article.getId(),PdfArticleActivity.this,false);
                        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) ==   1){

                        } else {
                            return;
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                });
                courseDetailsShareDialog.create();
            }
        });

        initTopBar();
    }

    private void initTopBar() {
    }

    /**
     * Built with no looper argument, so it uses the looper of the thread creating the activity;
     * only what == -1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                ReaderView readerView = mViewModel.readerView;
                // The reader view may not exist yet if the document has not opened.
                if (readerView != null)
                    readerView.refresh();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The core is nulled after release so later code sees it as gone.
        if (mViewModel.muPdfCore != null)
            mViewModel.muPdfCore.onDestroy();
        mViewModel.muPdfCore = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.instance.setCurrentActivity(this);
    }

    /**
     * Confirm keeps the user on the page; cancel saves progress and finishes.
     */
    public void showDialog(){
        PopupDialog.Builder builder = new PopupDialog.Builder(this, false);
        builder.setTitle(R_string.elearning_activity_player_leaving_course_title);
        builder.setMessage(R_string.elearning_activity_player_leaving_course_message);
        builder.setConfirmButton(R_string.elearning_activity_player_leaving_course_continue,
                (dialog, which) -> {
                    dialog.dismiss();
                });
        // Cancel Button
        builder.setCancelButton(R_string.elearning_activity_player_leaving_course_exit,
                (dialog, which) -> {
                    dialog.dismiss();
                    // The completed flag is true only when pageIndex equals pageCount, e.g.
                    // pageCount 10 with pageIndex 10 gives true and with pageIndex 9 gives false.
                    mViewModel.saveProgress(mViewModel.pageIndex, mViewModel.pageIndex == mViewModel.pageCount);
                    finish();
                });
        PopupDialog leaveDialog = builder.create();
        leaveDialog.show();
        builder.setMessageTextStyle(R_color.gray_80, 15);
        builder.setConfirmTextStyle(R_color.blue2, 16);
        builder.setCancelTextStyle(R_color.blue2, 16);
    }
}
