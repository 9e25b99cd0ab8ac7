/*
 * Runs a screen that lists download tasks from DownloadManager, shows live progress in each row,
 * and lets the user pause, resume, delete, open or copy finished videos to the gallery. On
 * creation the list loads on an IO thread, where paused tasks with no saved progress take it from
 * their partial files, and only after that is the shared DownloadListener registered with the
 * manager. Listener callbacks either update a row's binding in place or call onStatusChange, which
 * reloads adapter data, rebuilds the sticky header over finished items and recounts the bottom
 * loading bar. mData is the adapter's list and is shared by the header listener, the counters and
 * the click handlers, so it is re-read after each reload. Actions that write storage first check
 * the storage permission group; if it is missing they request it and post an explanation popup
 * after a short delay.
 */
package com.torderio.elearning.ui.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ChatPermissionType;
import com.hp.torderio.utils.PermissionUtils;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ImageRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityDowloadListBinding;
import com.torderio.elearning.databinding.CourseItemDownloadBinding;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.ui.adapter.my.MyDownLoadAdapter;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.mk.dialog.PopupDialog;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import app.download.DownloadListener;
import app.download.DownloadManager;
import app.courses.listener.MediaStorage;
import app.learning.records.DownloadExportViewModel;

/**
 * Serves as the single OnClickListener for the title bar, the bottom buttons and every row id
 * handled in onClick, and is also passed to the adapter; row handlers read their position from
 * view tags.
 */
public class DownloadActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    DownloadManager downloadManager;
    MyDownLoadAdapter adapter;
    /**
     * The list the adapter returns from getData; onStatusChange reassigns it after each reload so
     * counts, headers and position lookups match what the adapter shows.
     */
    List<DownloadInfo> mData;
    Drawable pause_h;
    Drawable pause_n;
    Drawable play_h;
    Drawable play_n;
    /**
     * Whether every row is selected; the select-all button flips it, and changeDeleteNumber
     * recomputes it from the real selections.
     */
    boolean isSelectAll;
    private ActivityDowloadListBinding mBinding;
    private DownloadExportViewModel viewModel;
    /**
     * Blocking dialog shown while a video is copied to the gallery; it is null whenever none is
     * owned, which lets showSaveAlbumLoading create a fresh one.
     */
    private Dialog saveAlbumLoadingDialog;
    /**
     * Subscription of the initial load, kept so onDestroy can dispose it.
     */
    private Disposable loadDisposable;
    private String url2 = "https://download.superlearn.com/app/toefl.apk";
    private String url1 = "https://files.example/android/app-release.apk";
    String[] urls = {url2, url1};

    /**
     * Index into urls for the test button; it is reduced modulo 2 before use, so successive values
     * 0, 1, 2, 3 pick entries 0, 1, 0, 1.
     */
    int i = 0;

    /**
     * Size label pattern: downloaded megabytes, then total megabytes.
     */
    String format = "%sM/%sM";
    /**
     * Last task reported through onProgress.
     */
    DownloadInfo currentInfo=null;
    /**
     * Listener passed to every startDownload and resumeAll call here and registered through
     * setListener once the initial load finishes.
     */
    DownloadListener handler = new DownloadListener() {

        @Override
        public void onProgress(DownloadInfo info) {

            currentInfo=info;

            CourseItemDownloadBinding binding = info.getmBingding();
            // A row is touched only while its progress bar tag still equals this task's url, so a
            // row that now shows another task is left as it is.
            if (binding != null && !TextUtils.isEmpty(info.getUrl()) && info.getUrl().equals(binding.progressBar.getTag())) {
                // Max and progress are byte counts cast to int; the label divides both by the
                // adapter's bytesPerMegabyte, so with a divisor of 1048576 a progress of 3145728
                // bytes gives 3.0 before decimalFormat formats it.
                binding.progressBar.setMax((int) info.getTotal());
                binding.progressBar.setProgress((int) info.getProgress());
                binding.sizeText.setText(String.format(format, adapter.decimalFormat.format((float) info.getProgress() / adapter.bytesPerMegabyte), adapter.decimalFormat.format((float) info.getTotal() / adapter.bytesPerMegabyte)));
                binding.statusIcon.setVisibility(View.GONE);
                binding.downloadingView.setVisibility(View.VISIBLE);
                binding.pausedView.setVisibility(View.GONE);
                binding.infoView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);

                // progress_back1 marks an active download; onPause swaps in progress_back3.
                binding.progressBar.setProgressDrawable(mContext.getResources().getDrawable(DrawableRes.progress_back1));
            }
        }

        @Override
        public void onCancle(DownloadInfo info) {
            if (info == null) {
                return;
            }
            CourseItemDownloadBinding binding = info.getmBingding();
            if (binding != null && !TextUtils.isEmpty(info.getUrl()) && info.getUrl().equals(binding.progressBar.getTag())) {
                binding.progressBar.setMax((int) info.getTotal());
                binding.progressBar.setProgress((int) info.getProgress());
            }
        }

        @Override
        public void onPause(DownloadInfo info) {
            // Reacts only to tasks in state 2, the one this listener draws as paused; a task in
            // any other state leaves its row untouched.
            if (info == null || info.getDownloadState() != 2) {
                return;
            }
            CourseItemDownloadBinding binding = info.getmBingding();
            if (binding != null && !TextUtils.isEmpty(info.getUrl()) && info.getUrl().equals(binding.progressBar.getTag())) {
                binding.progressBar.setProgress((int) info.getProgress());
                binding.statusIcon.setVisibility(View.VISIBLE);
                binding.statusIcon.setImageResource(ImageRes.zanting_1_1);
                binding.statusIcon.setBackgroundColor(mContext.getResources().getColor(ColorRes.pause_icon_bg));
                binding.pausedView.setVisibility(View.VISIBLE);

                binding.progressBar.setProgressDrawable(mContext.getResources().getDrawable(DrawableRes.progress_back3));
            }
        }

        @Override
        public void onFinish(File file) {
            // A finished task moves under the finished header, so the whole list and decoration
            // are rebuilt rather than a single row.
            onStatusChange();
        }

        @Override
        public void onFailure(String userTag) {
            // A failure whose tag mentions cancel and any other failure both refresh the list
            // through onStatusChange.
            if (userTag != null && userTag.toLowerCase().contains("cancel")) {
                onStatusChange();
            } else {
                onStatusChange();
            }
        }
    };


    /**
     * Left empty; listeners and widgets are wired in onCreate and initView.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, which hands the view model the adapter.
        viewModel = new DownloadExportViewModel(this);
        // mContext must be set before initView, because the adapter and the header views are built
        // with it.
        DownloadActivity.this.mContext = DownloadActivity.this;
        pause_n = getResources().getDrawable(ImageRes.zanting_white);
        pause_n.setBounds(0, 0, pause_n.getMinimumWidth(), pause_n.getMinimumHeight());
        pause_h = getResources().getDrawable(ImageRes.zanting_orange);
        pause_h.setBounds(0, 0, pause_h.getMinimumWidth(), pause_h.getMinimumHeight());
        play_n = getResources().getDrawable(ImageRes.play_white);
        // Each play icon takes the minimum size of the matching pause icon as its bounds, so both
        // icons of a pair share one size.
        play_n.setBounds(0, 0, pause_n.getMinimumWidth(), pause_n.getMinimumHeight());
        play_h = getResources().getDrawable(ImageRes.play_orange);
        play_h.setBounds(0, 0, pause_h.getMinimumWidth(), pause_h.getMinimumHeight());
        // From here on mBinding exists; everything below reads views through it.
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_dowload_list);

        initView(true);
        BaseApplication.instance.setCurrentActivity(this);
        // Shared manager; the activity's listener is not set on it until the initial load
        // completes in initView.
        downloadManager = DownloadManager.getInstance();
        mBinding.testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps i at 0 or 1 so it can index urls; the i++ at the end of the click moves to
                // the other entry.
                i = i % 2;
                DownloadInfo info = new DownloadInfo();
                info.setUrl(urls[i]);
                info.setFileName("===2323--" + i);
                info.setCourseId("23323");
                info.setLessonId("===2323--" + i);
                info.setDuration(32234233l);
                info.setFinish(true);
                info.setImage_url("http://wwww.baicu.com");
                // Target is the disk directory plus the last segment of the source address, with
                // its leading slash included.
                String targetPath = getDiskFileDir(DownloadActivity.this) + "/" + urls[i].substring(urls[i].lastIndexOf("/"));

                info.setTargetUrl(targetPath);
                // Starting the task registers it with the manager, so the adapter reload right
                // after can pick it up.
                downloadManager.startDownload(info, handler);

                if (adapter != null) {
                    adapter.getAllData();
                    adapter.notifyDataSetChanged();
                }
                // Rebuilds the header and loading bar for the newly added task.
                onStatusChange();
                i++;
            }
        });
        // Builds the adapter that the test button and onStatusChange rely on; both check for null
        // while it is missing.
        initView();


        mBinding.loadingText.setTextSize(15);

        mBinding.selectAllButton.setTypeface(mBinding.selectAllButton.getTypeface(), Typeface.BOLD);
        mBinding.selectAllButton.setTextSize(15);
        mBinding.selectAllButton.setTextColor(Color.parseColor("#545859"));

        mBinding.deleteButton.setTypeface(mBinding.deleteButton.getTypeface(), Typeface.BOLD);
        mBinding.deleteButton.setTextSize(15);
        mBinding.deleteButton.setTextColor(Color.parseColor("#CED1D5"));

        mBinding.titleBar.title.setText(StringIds.my_downloads);
        mBinding.titleBar.back.setOnClickListener(this);
        mBinding.titleBar.rightText.setTextColor(Color.parseColor("#545659"));
        mBinding.titleBar.rightText.setTextSize(13);
        mBinding.titleBar.rightText.setTypeface(mBinding.titleBar.rightText.getTypeface(), Typeface.BOLD);


    }

    /**
     * Returns the app-specific external files directory when external storage is mounted or not
     * removable, and the internal files directory otherwise.
     */
    public static String getDiskFileDir(Context context) {
        String cachePath = null;
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath;
    }

    /**
     * Counts tasks in state 4, the state this class treats as finished; null mData gives 0 and
     * null entries are skipped.
     */
    private int getFinishedDownloadCount() {
        if (mData == null) {
            return 0;
        }

        int h = 0;
        for (DownloadInfo info : mData) {
            if (info != null && info.getDownloadState() == 4) {
                h++;
            }
        }
        return h;
    }

    /**
     * Sets up the list, adapter and decoration, then starts the background load that fills mData.
     */
    private void initView() {
        final PullLoadMoreRecyclerView recy = mBinding.downloadList;
        recy.setLinearLayout();
        adapter = new MyDownLoadAdapter(mContext, this);
        viewModel.setAdapter(adapter);
        mData = adapter.getData();
        recy.setEmptyViewContent(ImageRes.empty_download, StringIds.no_download);
        // The wrapper adapter goes on the view; paging and pull-to-refresh are switched off, so
        // the list is filled only through getAllData.
        RecyclerAdapterWithHF recy_adapter = new RecyclerAdapterWithHF(adapter);
        recy.setAdapter(recy_adapter);
        recy.setAutoLoadMoreEnable(false);
        recy.setLoadMoreEnable(false);
        recy.setRefreshEnable(false);
        // Added while mData may still be empty, in which case the group listener returns no header
        // until onStatusChange rebuilds it.
        setupStickyDecoration();
        mBinding.gotoDownload.setOnClickListener(this);
        mBinding.deleteButton.setOnClickListener(this);
        mBinding.selectAllButton.setOnClickListener(this);

        // Reading tasks and partial files runs on an IO scheduler; the result is handled on the
        // main thread, where views can be updated.
        loadDisposable = Observable
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                        adapter.getAllData();
                        // Paused tasks without saved progress take it from the partial file on disk
                        for (DownloadInfo info : mData) {
                            if (info.getProgress() == 0 && info.getDownloadState() == 2) {
                                File file = new File(info.getTargetUrl());
                                if (file.exists()) {
                                    info.setProgress(file.length());
                                    // A partial file at least as long as the total counts as
                                    // unusable and is removed; with a total of 100 MB, a 40 MB
                                    // file sets progress to 40 MB, while a 100 MB file is deleted
                                    // and progress returns to 0.
                                    if (info.getProgress() >= info.getTotal()) {
                                        file.delete();
                                        info.setProgress(0);
                                    }
                                }
                            }
                        }
                        // The emitted value carries no data; it only signals that loading is done.
                        e.onNext(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // Recomputes the loading bar before the rows are redrawn from the loaded
                        // data.
                        setLoadingNumber();

                        adapter.notifyDataSetChanged();
                        checkLoading();
                        // Edit appears in the title bar only when rows exist; an empty list leaves
                        // it without text or click handling.
                        if (adapter.getItemCount() != 0) {
                            mBinding.titleBar.rightText.setText(StringIds.edit);
                            mBinding.titleBar.rightText.setOnClickListener(DownloadActivity.this);
                        }
                        // The listener is attached only after the load, so callbacks find mData
                        // already filled.
                        downloadManager.setListener(handler);
                        viewModel.exportDownloadStatus();
                    }
                });
    }

    PowerfulStickyDecoration decoration;

    /**
     * Builds a sticky header that sits over the finished tasks and reports how many there are; it
     * returns early while the list view or data is missing.
     */
    private void setupStickyDecoration() {
        if (mData == null || mBinding == null || mBinding.downloadList == null || mBinding.downloadList.getRecyclerView() == null) {
            return;
        }

        final int paddingLeft = (int) mContext.getResources().getDimension(DimenRes.group_padding_left);

        // Both callbacks first require at least one unfinished task; when every task is finished
        // or none exist, no header is drawn.
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (mData == null) {
                    return null;
                }

                int h = 0;
                for (DownloadInfo info : mData) {
                    if (info.getDownloadState() != 4) {
                        ++h;
                    }
                }


                if (h == 0) {
                    return null;
                }

                //获取组名，用于判断是否是同一组
                if (position < mData.size() && mData.get(position).getDownloadState() == 4) {
                    // Every finished row returns the same name, so they form one group; with
                    // states [1, 2, 4, 4], positions 2 and 3 both get the count string with 2.
                    return getResources().getString(StringIds.downloaded_count, String.valueOf(getFinishedDownloadCount()));
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (mData == null) {
                    return null;
                }

                int h = 0;
                for (DownloadInfo info : mData) {
                    if (info.getDownloadState() != 4) {
                        ++h;
                    }
                }


                if (h == 0) {
                    return null;
                }

                // The header is shown only on finished items that follow an unfinished one
                if (position < mData.size() && mData.get(position).getDownloadState() == 4) {
                    // Scans earlier rows for an unfinished task; with states [1, 4], position 1
                    // finds position 0 and builds the header, while with [4, 1] position 0 finds
                    // nothing earlier and gets null.
                    for (int i = 0; i < position; i++) {
                        if (mData.get(i).getDownloadState() != 4) {
                            LinearLayout linearLayout = new LinearLayout(mContext);
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(layoutParams);

                            View dividerView = new View(mContext);
                            int height = (int) mContext.getResources().getDimension(DimenRes.group_divider_height);
                            dividerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                            dividerView.setBackgroundColor(Color.parseColor("#F3F4F5"));
                            linearLayout.addView(dividerView);

                            TextView textView = new TextView(mContext);
                            textView.setTextSize(15);
                            // The count is wrapped in an HTML font tag so the number is styled
                            // differently from the label text.
                            textView.setText(Html.fromHtml(getResources().getString(StringIds.downloaded_count, "<font 'color'='#E24585'> " + String.valueOf(getFinishedDownloadCount()) + "</font>")));
                            textView.setPadding(paddingLeft, 0, 0, 0);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setTextColor(mContext.getResources().getColor(ColorRes.group_title_text));
                            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(DimenRes.group_title_height)));
                            linearLayout.addView(textView);


                            View bottomLineView = new View(mContext);
                            bottomLineView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(DimenRes.group_line_height)));
                            bottomLineView.setBackgroundColor(Color.parseColor("#E7E8E9"));
                            linearLayout.addView(bottomLineView);

                            return linearLayout;
                        }
                    }
                }
                TextView textView0 = new TextView(mContext);
                textView0.setVisibility(View.GONE);
                return null;
            }
        };
        // Group height is title plus divider plus bottom line heights, matching the three views
        // stacked in getGroupView.
        int h = (int) mContext.getResources().getDimension(DimenRes.group_title_height) + (int) mContext.getResources().getDimension(DimenRes.group_divider_height) + (int) mContext.getResources().getDimension(DimenRes.group_line_height);

        // White background and zero divide height leave only the custom header view visible
        // between groups.
        decoration = PowerfulStickyDecoration.Builder
                .init(groupListener)
                .setGroupHeight(h)
                .setGroupBackground(Color.parseColor("#ffffff"))
                .setDivideHeight(0)
                .build();
        // The decoration holds this listener, which reads mData live; onStatusChange removes and
        // re-adds it after each reload.
        mBinding.downloadList.getRecyclerView().addItemDecoration(decoration);
    }

    /**
     * Posted to the UI thread because it is called from the worker thread in saveToDcim; clearing
     * the field afterwards lets the next save create a new dialog.
     */
    private void hideSaveAlbumLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveAlbumLoadingDialog != null && saveAlbumLoadingDialog.isShowing()) {
                    saveAlbumLoadingDialog.dismiss();
                }
                saveAlbumLoadingDialog = null;
            }
        });
    }

    /**
     * Does nothing while the activity is finishing or destroyed, or while a dialog is already
     * showing; the dialog it creates cannot be cancelled by back or an outside touch.
     */
    private void showSaveAlbumLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                if (saveAlbumLoadingDialog != null && saveAlbumLoadingDialog.isShowing()) return;
                saveAlbumLoadingDialog = BaseApplication.getInstance().createLaunchDialog(DownloadActivity.this);
                if (saveAlbumLoadingDialog != null) {
                    saveAlbumLoadingDialog.setCancelable(false);
                    saveAlbumLoadingDialog.setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    /**
     * Counts selected rows and updates the select-all label, the delete button text and colour,
     * and deleteNumber, which the delete click reads.
     */
    public void changeDeleteNumber() {
        int number = 0;
        for (DownloadInfo info : mData) {
            if (info.isSelected()) {
                number++;
            }
        }
        // With 3 rows and 3 selected, isSelectAll becomes true and the delete button reads
        // Delete(3) in pink; with 0 selected it reads Delete in grey.
        if (number != 0 && number == mData.size()) {
            isSelectAll = true;
            mBinding.selectAllButton.setText(StringIds.deselect_all);
        } else {
            isSelectAll = false;
            mBinding.selectAllButton.setText(StringIds.select_all);
        }

        if (number != 0) {
            deleteNumber = number;
            mBinding.deleteButton.setText(getResources().getString(StringIds.delete) + "(" + String.valueOf(number) + ")");
            mBinding.deleteButton.setTextColor(Color.parseColor("#E24585"));
        } else {
            deleteNumber = 0;
            mBinding.deleteButton.setText(getResources().getString(StringIds.delete));
            mBinding.deleteButton.setTextColor(Color.parseColor("#CED1D5"));
        }
        // With no rows left, edit mode is flipped, the edit buttons are hidden and the title
        // action reads Edit again.
        if (mData.size() == 0) {
            adapter.setEditAble(!adapter.getEditAble());
            adapter.notifyDataSetChanged();
            mBinding.selectAllButton.setVisibility(View.GONE);
            mBinding.deleteButton.setVisibility(View.GONE);
            mBinding.titleBar.rightText.setText(StringIds.edit);
        }
    }

    /**
     * Hides the goto-download button on every call; the click handlers call it after each change.
     */
    public void checkLoading() {
        mBinding.gotoDownload.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.b_back) {
            finish();
        } else if (v.getId() == ViewIds.rightText) {
            TextView rightText = (TextView) v;
            adapter.setEditAble(!adapter.getEditAble());
            adapter.selectedAll(false);
            isSelectAll = false;
            mBinding.selectAllButton.setVisibility(adapter.getEditAble() ? View.VISIBLE : View.GONE);
            mBinding.deleteButton.setVisibility(adapter.getEditAble() ? View.VISIBLE : View.GONE);
            rightText.setText(adapter.getEditAble() ? getResources().getString(StringIds.complete) : getResources().getString(StringIds.edit));
            // While editing, the goto-download button gets no click listener, so pause-all and
            // resume-all cannot fire.
            if (adapter.getEditAble()) {
                mBinding.gotoDownload.setOnClickListener(null);
            } else {
                mBinding.gotoDownload.setOnClickListener(this);
            }
            // Resets the delete count and labels after selections were cleared.
            changeDeleteNumber();

            checkLoading();
        } else if (v.getId() == ViewIds.sbar_con) {
            // A row tap in edit mode is ignored here; selection goes through the separate
            // selected-icon handler.
            if (adapter.getEditAble()) {
                return;
            }
            // The row position comes from the tag stored under ViewIds.position_tag.
            int pos = (int) v.getTag(ViewIds.position_tag);
            DownloadInfo info = mData.get(pos);
            // A finished task opens in the video player using its url and file name.
            if (info.getDownloadState() == 4) {
                CourseRouter router = new CourseRouter(this);
                router.openDownloadedVideo("", "", info.getUrl(), "", "", "", 0, info.getFileName());
            } else {
                // States 0 and 1 are the ones this screen pauses on tap; any other unfinished
                // state is started again below.
                if (info.getDownloadState() == 1 || info.getDownloadState() == 0) {
                    downloadManager.pauseTask(info.getUrl());
                    setLoadingNumber();
                } else {

                    // Final copies so the permission callbacks can use the task and position.
                    final DownloadInfo downloadInfo = info;
                    final int finalPos = pos;
                    Runnable callBack = new Runnable() {
                        @Override
                        public void run() {
                            AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding.rootLayout, DownloadActivity.this, getResources(), mBinding.getRoot());
                        }
                    };

                    // Start time of the request, compared with the time of a do-not-ask-again
                    // denial below.
                    long time = System.currentTimeMillis();
                    if (PermissionUtils.isGroupGranted(DownloadActivity.this, PermissionUtils.storageSaveRequestCode)) {
                        downloadManager.startDownload(downloadInfo, handler);
                        setLoadingNumber();
                    } else {
                        // The explanation popup appears only if no answer cancels it within 300
                        // ms.
                        mBinding.rootLayout.postDelayed(callBack, 300);
                        requestUsePermissions(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                                downloadManager.startDownload(downloadInfo, handler);
                                // Redraws only the tapped row after the delayed start.
                                adapter.notifyItemChanged(finalPos);
                                setLoadingNumber();
                                checkLoading();
                            }


                            @Override
                            public void onPermissionDenied() {
                                super.onPermissionDenied();

                                AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                            }

                            @Override
                            public void onPermissionDeniedWithDoNotAskAgain() {
                                super.onPermissionDeniedWithDoNotAskAgain();
                                // Removes the pending popup if it has not been shown yet, then
                                // dismisses any that is.
                                mBinding.rootLayout.removeCallbacks(callBack);
                                AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                                long curTime = System.currentTimeMillis();
                                // Only a denial within 200 ms of the request shows the
                                // storage-denied notice; a request at 1000 ms answered at 1150 ms
                                // gives 150, which shows it.
                                if (curTime - time < 200) {
                                    permissionDenied(StringIds.permission_storage_denied, false);
                                }
                            }
                        }, PermissionUtils.getGroupPermissions(PermissionUtils.storageSaveRequestCode));
                    }
                }
            }
            checkLoading();
        } else if (v.getId() == ViewIds.gotoDownload) {
            TextView textView = (TextView) v;

            // The button's current text decides the action: when it reads pause_all every task is
            // paused, otherwise every task is resumed with the listener.
            if (getResources().getString(StringIds.pause_all).equals(textView.getText().toString())) {
                downloadManager.pauseAll();
                checkLoading();

            } else {

                Runnable callBack = new Runnable() {
                    @Override
                    public void run() {
                        AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding.rootLayout, DownloadActivity.this, getResources(), mBinding.getRoot());
                    }
                };

                long time = System.currentTimeMillis();
                if (PermissionUtils.isGroupGranted(DownloadActivity.this, PermissionUtils.storageSaveRequestCode)) {
                    downloadManager.resumeAll(handler);
                } else {
                    mBinding.rootLayout.postDelayed(callBack, 300);
                    requestUsePermissions(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                            downloadManager.resumeAll(handler);
                            checkLoading();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onPermissionDeniedWithDoNotAskAgain() {
                            super.onPermissionDeniedWithDoNotAskAgain();
                            mBinding.rootLayout.removeCallbacks(callBack);
                            AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                            long curTime = System.currentTimeMillis();
                            if (curTime - time < 200) {
                                permissionDenied(StringIds.permission_storage_denied, false);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            super.onPermissionDenied();
                            AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        }
                    }, PermissionUtils.getGroupPermissions(PermissionUtils.storageSaveRequestCode));
                }

                checkLoading();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (v.getId() == ViewIds.deleteNumber) {
            // With nothing selected the delete button does nothing.
            if (deleteNumber == 0) {
                return;
            }
            PopupDialog.Builder builder = new PopupDialog.Builder(mContext, false);
            builder.setTitle(StringIds.delete_title);
            builder.setMessage(String.format(getResources().getString(StringIds.delete_message), deleteNumber));
            // The button set through setCancelButton carries the delete label and performs the
            // deletion; the confirm button only dismisses.
            builder.setCancelButton(StringIds.dialog_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    for (DownloadInfo info : mData) {
                        if (info.isSelected()) {
                            // Each selected url gets both calls, so running and finished tasks are
                            // both removed.
                            downloadManager.cancelTask(info.getUrl());
                            downloadManager.deleteCompletedTask(info.getUrl());
                        }
                    }
                    // Reloads first, so changeDeleteNumber counts selections on the new list.
                    onStatusChange();
                    changeDeleteNumber();
                }
            });
            builder.setConfirmButton(StringIds.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // Text styles are applied through the builder after the dialog is shown.
            builder.setMessageTextStyle(ColorRes.dialog_message_text, 14);
            builder.setCancelTextStyle(ColorRes.dialog_cancel_text, 16, true);
            builder.setConfirmTextStyle(ColorRes.dialog_confirm_text, 16);
        } else if (v.getId() == ViewIds.selectAll) {
            if (adapter != null) {
                // Flips the flag, applies it to every row, then recounts so labels follow actual
                // selections.
                isSelectAll = !isSelectAll;
                adapter.selectedAll(isSelectAll);
                changeDeleteNumber();
            }
        } else if (v.getId() == ViewIds.selected) {
            // Position comes from the tag stored under the key ViewIds.selected, not from the
            // plain tag.
            int position = (int) v.getTag(ViewIds.selected);
            ImageView imageView = (ImageView) v;
            DownloadInfo info = mData.get(position);
            if (!info.isSelected()) {
                info.setSelected(true);
                // The icon is swapped here directly, so no adapter refresh is needed for a single
                // toggle.
                imageView.setImageResource(ImageRes.work11);
            } else {
                info.setSelected(false);
                imageView.setImageResource(ImageRes.work12);
            }
            changeDeleteNumber();
        } else if (v.getId() == ViewIds.right_iv) {
            // This row reads its position from the view's plain tag.
            int pos = (int) v.getTag();
            DownloadInfo info = mData.get(pos);
            // The loading dialog is shown before the permission check; the denial paths and
            // saveToDcim each hide it.
            showSaveAlbumLoading();
            final DownloadInfo downloadInfo = info;
            Runnable callBack = new Runnable() {
                @Override
                public void run() {
                    AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding.rootLayout, DownloadActivity.this, getResources(), mBinding.getRoot());
                }
            };

            long time = System.currentTimeMillis();
            if (PermissionUtils.isGroupGranted(DownloadActivity.this, PermissionUtils.storageSaveRequestCode)) {
                saveToDcim(downloadInfo);
            } else {
                mBinding.rootLayout.postDelayed(callBack, 300);
                requestUsePermissions(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        saveToDcim(downloadInfo);
                    }

                    @Override
                    public void onPermissionDeniedWithDoNotAskAgain() {
                        super.onPermissionDeniedWithDoNotAskAgain();
                        mBinding.rootLayout.removeCallbacks(callBack);
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        hideSaveAlbumLoading();
                        long curTime = System.currentTimeMillis();
                        if (curTime - time < 200) {
                            permissionDenied(StringIds.permission_storage_denied, false);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        super.onPermissionDenied();
                        AppUtils2.dismissPopupDelayed(mBinding.rootLayout);
                        hideSaveAlbumLoading();
                    }
                }, PermissionUtils.getGroupPermissions(PermissionUtils.storageSaveRequestCode));
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the load stops its main-thread callback from touching views after the activity
        // is gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Clearing the manager's listeners drops its references to handler, which points back at
        // this activity.
        downloadManager.clearListeners();
        downloadManager.setListener(null);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity again as current when it returns to the foreground.
        BaseApplication.instance.setCurrentActivity(this);
    }

    /**
     * 监听暂停或者完成后状态的变化
     */
    public void onStatusChange() {
        // Nothing to refresh until initView has created the adapter.
        if (adapter == null) return;
        adapter.getAllData();
        // Re-read after getAllData so counts and position lookups use the list the adapter now
        // shows.
        mData = adapter.getData();
        adapter.notifyDataSetChanged();
        if (!(mBinding == null || mBinding.downloadList == null || mBinding.downloadList.getRecyclerView() == null)) {
            if (decoration != null) {
                // The old decoration was built for the previous data; removing it first keeps
                // headers from stacking.
                mBinding.downloadList.getRecyclerView().removeItemDecoration(decoration);
            }
            setupStickyDecoration();
            // Invalidation is posted so it runs after the adapter change has been handled by the
            // list.
            mBinding.downloadList.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    if (mBinding == null || mBinding.downloadList == null || mBinding.downloadList.getRecyclerView() == null) {
                    } else {
                        mBinding.downloadList.getRecyclerView().invalidateItemDecorations();
                    }
                }
            });
        }
        setLoadingNumber();
        checkLoading();
    }

    /**
     * Selected row count, written by changeDeleteNumber and shown in the delete confirmation.
     */
    int deleteNumber = 0;

    /**
     * Copies a finished video into shared media storage, or restarts the download if the local
     * file is gone.
     */
    public void saveToDcim(DownloadInfo info) {
        final File file = new File(info.getTargetUrl());
        if (file.exists()) {
            // The copy is named by the current time in milliseconds, so repeated saves of one
            // video never share a name.
            final File desc = MediaStorage.createOutputFile("/" + System.currentTimeMillis() + ".mp4", "video");
            if (!desc.getParentFile().exists()) {
                desc.getParentFile().mkdirs();
            }
            // Copying runs on its own thread; each result path posts back to the UI thread before
            // hiding the dialog or showing a toast.
            new Thread() {
                @Override
                public void run() {
                    MediaStorage.copyFile(file, desc);
                    // Before Android 10 the copy is announced through MediaScannerConnection, and
                    // the toast appears when the scan completes.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {

                        final String[] paths = new String[1];
                        paths[0] = desc.getAbsolutePath();

                        MediaScannerConnection.scanFile(BaseApplication.instance, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("ExternalStorage", "Scanned " + path + ":");
                                Log.d("ExternalStorage", "-> uri=" + uri);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideSaveAlbumLoading();
                                        Toast.makeText(DownloadActivity.this, mContext.getResources().getString(StringIds.saved_to_album), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    } else {

                        // From Android 10 on, addVideoToGallery's boolean result decides whether a
                        // toast appears; either way the loading dialog is hidden.
                        boolean r = MediaStorage.addVideoToGallery(BaseApplication.instance, desc.getAbsolutePath());
                        if (r) {
                            Log.d("ExternalStorage", "Scanned " + desc.getAbsolutePath() + ":");
                            Log.d("ExternalStorage", "-> uri=");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideSaveAlbumLoading();
                                    Toast.makeText(DownloadActivity.this, mContext.getResources().getString(StringIds.saved_to_album), Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideSaveAlbumLoading();
                                }
                            });
                        }
                    }

                }
            }.start();
        } else {
            // The downloaded file is gone: reset the task and download it again
            info.setDownloadState(5);
            info.setProgress(0);
            // The task is taken off the completed list before being started again, so it shows as
            // unfinished after the refresh.
            downloadManager.removeCompleted(info);
            MediaStorage.ensureDir(MediaStorage.videoCacheDir, false);
            downloadManager.startDownload(
                    info,
                    handler);
            onStatusChange();
            hideSaveAlbumLoading();
        }
    }

    /**
     * Counts unfinished tasks and those in state 0 or 1, then sizes the content area and fills the
     * loading bar text with the second count.
     */
    public void setLoadingNumber() {
        int total = 0;
        int pauseNumber = 0;
        for (DownloadInfo info : mData) {
            if (info.getDownloadState() != 4) {
                total++;
            }

            // With states [4, 1, 2, 0], total is 3 and the state 0 or 1 count is 2, so the bar
            // shows with 2.
            if (info.getDownloadState() == 1 || info.getDownloadState() == 0) {
                pauseNumber++;
            }
        }

        mBinding.gotoDownload.setVisibility(View.GONE);

        // With no unfinished tasks the content reaches content_bottom and the bar is hidden;
        // otherwise it ends at lly2 and the bar shows; validate applies the changed constraint.
        if (total == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.contentLayout.getLayoutParams();
            layoutParams.bottomToBottom = ViewIds.content_bottom;
            layoutParams.validate();

            mBinding.loadingBar.setVisibility(View.GONE);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.contentLayout.getLayoutParams();
            layoutParams.bottomToBottom = ViewIds.lly2;
            layoutParams.validate();

            mBinding.loadingBar.setVisibility(View.VISIBLE);
            // The count is wrapped in an HTML font tag so it is styled apart from the rest of the
            // text.
            mBinding.loadingText.setText(Html.fromHtml(getResources().getString(StringIds.downloading_count, "<font 'color'='#E24585'> " + String.valueOf(pauseNumber) + "</font>")));
        }
    }
}
