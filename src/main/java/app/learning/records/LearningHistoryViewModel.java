/*
 * Fetches the user's learning history and shows it on a records screen. loadMonthRecords asks for
 * the learning days from a fixed start up to now and passes them to the host activity's fillMonth.
 * loadLearnCount shows the total number of learning days, and loadDaySummaries lists one row per
 * summary entry for a chosen date. The context must be a LearningHistoryRecordActivity, since the
 * month result reaches it through a cast, and setBinding must run before any call that touches the
 * screen binding.
 */
package app.learning.records;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.R;
import com.torderio.elearning.databinding.ActivityLearninghistoryrecordBinding;
import com.torderio.elearning.databinding.HistoryLearnItemBinding;
import com.torderio.elearning.model.my.MyHistoryLearnCountResponse;
import com.torderio.elearning.model.my.MyLearnDaySummaryResponse;
import com.torderio.elearning.model.my.MyLearnDaysResponse;
import com.torderio.elearning.ui.activity.my.LearningHistoryRecordActivity;
import com.torderio.elearning.viewmodels.BaseViewModel2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import api.MyLearningApi;
import api.RxRequestRunner;

public class LearningHistoryViewModel extends BaseViewModel2 {

    ActivityLearninghistoryrecordBinding binding;

    /**
     * Divider backgrounds used in turn, one per row. The row index picks one modulo the array
     * length.
     */
    int[] levelColors = new int[]{
            R.drawable.bgb_3ed3c4, R.drawable.bgb_edbc6f, R.drawable.bgb_73b8e9,
            R.drawable.bgb_f67668, R.drawable.bgb_afacfe
    };

    public LearningHistoryViewModel(Context context) {
        super(context);
    }

    /**
     * Inflates one row without a parent and binds it. The local binding hides the field, so
     * this.binding is needed to reach the screen's day list. With five drawables, row 7 uses index
     * 2.
     */
    public void addDayRow(MyLearnDaySummaryResponse.DataBean.DayBean dayBean, int i) {
        View viewDay = LayoutInflater.from(mContext).inflate(R.layout.history_learn_item, null);
        HistoryLearnItemBinding binding = DataBindingUtil.bind(viewDay);
        int levelColor = levelColors[i % levelColors.length];
        binding.divider.setBackground(mContext.getResources().getDrawable(levelColor));
        binding.subtitleText.setText(dayBean.getMessage());
        // The count is passed as a string into the learn_num_format resource.
        binding.titleText.setText(mContext.getResources().getString(R.string.learn_num_format, String.valueOf(dayBean.getNum())));
        this.binding.dayListLayout.addView(viewDay);
    }

    public void loadMonthRecords() {
        Calendar calendar = Calendar.getInstance();
        // Months are zero-based: records are loaded from May 1, 2018
        int startYear = 2018;
        int startMonth = Calendar.MAY;
        // Only the date is set; the hour, minute and second stay at the current time of day.
        calendar.set(startYear, startMonth, 1);
        // The range runs from that start to the present moment, with both ends in epoch
        // milliseconds.
        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getHistoryLearnDays(calendar.getTimeInMillis(), System.currentTimeMillis()),
                new io.reactivex.Observer<MyLearnDaysResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyLearnDaysResponse response) {
                        // Missing data and errors both pass an empty list, so the activity gets an
                        // empty month instead of no call. Each branch is skipped when the context
                        // is null.
                        if (null != response.getData()) {
                            if (mContext != null) {
                                ((LearningHistoryRecordActivity) mContext).fillMonth(response.getData().getList());
                            }
                        } else {
                            if (mContext != null) {
                                ((LearningHistoryRecordActivity) mContext).fillMonth(new ArrayList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mContext != null) {
                            ((LearningHistoryRecordActivity) mContext).fillMonth(new ArrayList());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void loadLearnCount() {
        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getHistoryLearnCountDays(),
                new io.reactivex.Observer<MyHistoryLearnCountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyHistoryLearnCountResponse response) {
                        // Without data the count text stays as it was, and errors are ignored as
                        // well.
                        if (null != response.getData()) {
                            binding.learnDayCountText.setText(String.valueOf(response.getData().getLearnDayCount()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Old rows are cleared and the detail area is shown before the request, so the previous day's
     * rows are gone even if the request fails.
     */
    public void loadDaySummaries(String dateString) {
        binding.dayListLayout.removeAllViews();
        binding.dayDetailLayout.setVisibility(View.VISIBLE);
        RxRequestRunner.getInstance().subscribeWithScheduler(
                MyLearningApi.instance.getHistoryLearnDaySummary(dateString),
                new io.reactivex.Observer<MyLearnDaySummaryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyLearnDaySummaryResponse response) {
                        if (null != response.getData()) {
                            List<MyLearnDaySummaryResponse.DataBean.DayBean> daysSummary = response.getData().getList();
                            if (null != daysSummary && daysSummary.size() > 0) {
                                int len = daysSummary.size();
                                // Rows are added in response order, and each row's index selects
                                // its divider.
                                for (int i = 0; i < len; i++) {
                                    addDayRow(daysSummary.get(i), i);
                                }
                                binding.emptyView.setVisibility(View.GONE);
                            } else {
                                // The empty view shows when the data or its list is missing or
                                // empty. On error neither rows nor the empty view change, so the
                                // cleared area remains.
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setBinding(ActivityLearninghistoryrecordBinding binding) {
        this.binding = binding;
    }
}
