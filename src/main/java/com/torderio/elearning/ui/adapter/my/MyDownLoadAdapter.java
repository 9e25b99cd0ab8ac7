/*
 * Binds the user's lesson download tasks into list rows. getAllData copies the download manager's
 * lesson tasks into mData, and each bound row shows name, duration, cover and size, with its
 * visible widgets chosen by the task's state code: 4, 5, or 0 to 2, where 2 gets the paused
 * drawable. Edit mode, set through setEditAble, adds a per-row checkbox whose image follows each
 * item's selected flag, and exportStatus decides how finished rows show export. One click listener
 * serves the row, the export button and the checkbox, and each carries its row position in a view
 * tag. Loading does not notify, so the caller refreshes the adapter after getAllData.
 */
package com.torderio.elearning.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.utils.DensityUtils;

import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DimenRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.ImageRes;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.databinding.CourseItemDownloadBinding;
import com.torderio.elearning.model.my.DownloadInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.download.DownloadManager;

public class MyDownLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows shown by the list. getAllData replaces the contents in place rather than swapping the
     * reference, so a list returned earlier by getData keeps reflecting the current rows.
     */
    List<DownloadInfo> mData = Collections.synchronizedList(new ArrayList<DownloadInfo>());
    Context mContext;
    View.OnClickListener clickListener;
    /**
     * Lesson id to exported flag; a missing key or false counts as not exported when a finished
     * row is bound.
     */
    public HashMap<String, Boolean> exportStatus = new HashMap<>();
    int margin_05  ;
    /**
     * 1048576 is 1024 × 1024, so byte counts are divided by it for sizes; with the "0.##" pattern
     * below, 1572864 bytes shows as 1.5M and 10485760 as 10M.
     */
    public long bytesPerMegabyte = 1048576;
    public DecimalFormat decimalFormat = new DecimalFormat("0.##");
    int margin_5 ;
    int margin_20 ;
    int margin_10 ;
    int margin_15 ;
    /**
     * When true, rows show the selection checkbox, use the margin_5 left margin and drop the
     * export listener; setEditAble does not rebind rows by itself.
     */
    boolean editable ;


    public MyDownLoadAdapter(Context context, View.OnClickListener listener) {
        mContext  = context;
        this.clickListener = listener;
        margin_05 = DensityUtils.dp2px(context,0.5f);

        margin_5 = (int) mContext.getResources().getDimension(DimenRes.margin_5);
        margin_10 = (int) mContext.getResources().getDimension(DimenRes.margin_10);
        margin_15 = (int) mContext.getResources().getDimension(DimenRes.margin_15);
        margin_20 = (int) mContext.getResources().getDimension(DimenRes.margin_20);

    }


    /**
     * A null result from the download manager keeps the current rows. Nothing is notified here, so
     * the caller must refresh the list afterwards.
     */
    public void getAllData() {
        List<DownloadInfo> all = DownloadManager.getInstance().getLessonTasks();
        if (all != null) {
            mData.clear();
            mData.addAll(all);
        }
    }

    public List<DownloadInfo> getData() {
        return mData;
    }

    public boolean getEditAble() {
        return editable;
    }
    public void setEditAble(boolean b) {
       editable = b;
    }

    /**
     * Sets the flag on every row and rebinds all of them so each checkbox image follows.
     */
    public void selectedAll(boolean selected){
        for (DownloadInfo info : mData) {
            info.setSelected(selected);
        }
        notifyDataSetChanged();
    }


    /**
     * Reads time as seconds and pads both parts to two digits; minutes are not folded into hours,
     * so 125 gives 02:05 and 3725 gives 62:05.
     */
    public String getGapTime(long time) {
        String ss = "";
        String mm = "";
        long sec = time % 60;
        long min = time / 60;

        if (min < 10) {
            mm = "0" + min;
        } else {
            mm = String.valueOf(min);
        }
        if (sec < 10) {
            ss = "0" + sec;
        } else {
            ss = String.valueOf(sec);
        }
        return mm + ":" + ss;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (MyDownLoadAdapter.CourseViewHolder) holder;
        viewHolder.fillData(mData.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(LayoutResourceIds.course_item_download, parent, false);
        RecyclerView.ViewHolder courseViewHolder = new CourseViewHolder(inflate);
        return courseViewHolder;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        CourseItemDownloadBinding mBinding;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        public void fillData(DownloadInfo data, int position) {


            // Each bind gives the item this row's binding and tags the progress bar with the
            // item's URL, replacing whatever an earlier bind of this holder stored.
            data.setmBingding(mBinding);
            mBinding.progressBar.setTag(data.getUrl());

            mBinding.fileNameTextView.setText(data.getFileName());

            itemView.setOnClickListener(clickListener);

            // The row keeps its position under download_item_position, the export button under its
            // plain tag and the checkbox under download_check_position, so the shared listener can
            // tell which view was tapped.
            itemView.setTag(ViewIds.download_item_position,position);

            mBinding.durationTextView.setText(getGapTime(data.getDuration()));

            // Holders are reused, so these four views are hidden first and each state branch turns
            // on only what it needs; a state code other than 0, 1, 2, 4 or 5 gets only this reset.
            mBinding.exportButton.setVisibility(View.GONE);
            mBinding.statusTextView.setVisibility(View.GONE);
            mBinding.statusContainer.setVisibility(View.GONE);
            mBinding.pauseButton.setVisibility(View.GONE);

            if (data.getDownloadState() == 4) {
            /* 下载完成*/

                mBinding.sizeTextView.setText(decimalFormat.format(data.getTotal() / (float)bytesPerMegabyte)+"M");
                // For state 4 the size shows the total alone. An item that is not exported but can
                // still be downloaded shows no export button and no status text.
                mBinding.statusImageView.setImageResource(ImageRes.ic_download_done);
                mBinding.statusImageView.setVisibility(View.VISIBLE);
                mBinding.statusImageView.setBackgroundColor(mContext.getResources().getColor(ColorRes.download_done_background));
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.errorTextView.setVisibility(View.GONE);
                mBinding.actionsView.setVisibility(View.VISIBLE);
                Boolean exported = exportStatus.get(data.getLessonId());
                if (exported != null && exported) {
                /*已导出*/
                    if (data.isCanDownload()) {
                    /*可下载*/
                        mBinding.exportButton.setVisibility(View.VISIBLE);
                        mBinding.statusTextView.setVisibility(View.VISIBLE);
                        mBinding.statusContainer.setVisibility(View.VISIBLE);
                        mBinding.statusTextView.setText(StringResourceIds.download_exported);

                        if (editable){
                            // In edit mode the export button stays visible but has no listener, so
                            // tapping it does nothing while rows are being selected.
                            mBinding.exportButton.setOnClickListener(null);
                        }
                        else{
                            mBinding.exportButton.setOnClickListener(clickListener);
                        }

                        mBinding.exportButton.setTag(position);

                    } else {
                    /*不可下载*/
                        mBinding.statusTextView.setVisibility(View.VISIBLE);
                        mBinding.statusContainer.setVisibility(View.VISIBLE);
                        mBinding.statusTextView.setText(StringResourceIds.download_unavailable);
                    }
                } else {
                /*未导出*/
                    if (!data.isCanDownload()) {
                        mBinding.statusTextView.setVisibility(View.VISIBLE);
                        mBinding.statusContainer.setVisibility(View.VISIBLE);
                        mBinding.statusTextView.setText(StringResourceIds.download_unavailable);
                    }
                }

            } else if (data.getDownloadState() == 5) {
            /*下载失败*/

                mBinding.errorTextView.setVisibility(View.VISIBLE);
                mBinding.errorTextView.setText(StringResourceIds.download_failed);

                // For state 5 the total size is shown, the actions are hidden and the error image
                // takes the progress bar's place.
                mBinding.sizeTextView.setText(decimalFormat.format(data.getTotal() / (float)bytesPerMegabyte)+"M");
                mBinding.actionsView.setVisibility(View.GONE);

                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.statusImageView.setVisibility(View.VISIBLE);
                mBinding.statusImageView.setImageResource(ImageRes.ic_download_error);
                mBinding.statusImageView.setBackgroundColor(mContext.getResources().getColor(ColorRes.download_stopped_background));

            } else if (data.getDownloadState() == 1 || data.getDownloadState() == 2 || data.getDownloadState() == 0) {
            /*正在下载 */
                mBinding.progressBar.setVisibility(View.VISIBLE);

                // Max and progress are both byte counts cast to int, so the bar fills by their
                // ratio.
                mBinding.progressBar.setMax((int) data.getTotal());
                mBinding.progressBar.setProgress((int) data.getProgress());
                mBinding.errorTextView.setVisibility(View.GONE);
                // Shows downloaded over total; 5242880 of 10485760 bytes gives 5M/10M.
                mBinding.sizeTextView.setText(decimalFormat.format((float) data.getProgress() / bytesPerMegabyte)+"M" + "/" + decimalFormat.format(data.getTotal() / (float)bytesPerMegabyte)+"M");

                // State 2 shows the status image and pause button with the actions hidden; states
                // 0 and 1 hide the status image, show the actions and use the running drawable.
                if (data.getDownloadState() == 2) {
                    mBinding.statusImageView.setBackgroundColor(mContext.getResources().getColor(ColorRes.download_stopped_background));
                    mBinding.statusImageView.setImageResource(ImageRes.ic_download_paused);
                    mBinding.actionsView.setVisibility(View.GONE);
                    mBinding.statusImageView.setVisibility(View.VISIBLE);
                    mBinding.pauseButton.setVisibility(View.VISIBLE);
                    mBinding.progressBar.setProgressDrawable(mContext.getResources().getDrawable(DrawableRes.download_progress_paused));
                }else{
                    mBinding.statusImageView.setVisibility(View.GONE);
                    mBinding.actionsView.setVisibility(View.VISIBLE);
                    mBinding.pauseButton.setVisibility(View.GONE);
                    mBinding.progressBar.setProgressDrawable(mContext.getResources().getDrawable(DrawableRes.download_progress_running));
                }
            }
            // The left margin and the checkbox follow edit mode on every bind, so a reused holder
            // never keeps the other mode's layout; the params object is changed in place.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.contentLayout.getLayoutParams();
            GlideUtil.loadDefault(mContext, mBinding.coverImageView, data.getImage_url());
            if (editable){
                layoutParams.leftMargin = margin_5;
                mBinding.checkBox.setVisibility(View.VISIBLE);
                mBinding.checkBox.setOnClickListener(clickListener);
                mBinding.checkBox.setTag(ViewIds.download_check_position,position);
                if(data.isSelected()){
                    mBinding.checkBox.setImageResource(ImageRes.ic_download_checked);
                }
                else{
                    mBinding.checkBox.setImageResource(ImageRes.ic_unchecked);
                }
                mBinding.coverImageView.setClickable(true);
            }
            else{
                layoutParams.leftMargin = margin_15;
                mBinding.checkBox.setVisibility(View.GONE);
                mBinding.coverImageView.setClickable(false);
            }
        }
    }
}
