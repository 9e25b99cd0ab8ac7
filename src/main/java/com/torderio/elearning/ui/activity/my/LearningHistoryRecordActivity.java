/*
 * Shows a learning-history calendar as a ViewPager with one page per month, ending at the current
 * month, where recorded days are drawn as runs of consecutive days. fillMonth takes the
 * recorded-day timestamps, builds the SCMonth list, tags each day with its run status, creates a
 * MonthFragment per month and selects today. A tap on a day inside a fragment reaches clickDay
 * through MonthClickLiestener. clickDay moves the single selection and loads that day's summaries.
 * Arrow taps and taps on days of a neighbouring month go through Protocol to page the pager.
 */
package com.torderio.elearning.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.BaseActivity;
import com.torderio.elearning.databinding.ActivityLearninghistoryrecordBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.MiscResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.ui.widget.history.MonthClickLiestener;
import com.torderio.elearning.ui.widget.history.Protocol;
import com.tubb.calendarselector.library.FullDay;
import com.tubb.calendarselector.library.MonthView;
import com.tubb.calendarselector.library.SCMonth;
import com.tubb.calendarselector.library.SCDateUtils;

import app.learning.records.LearningHistoryViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class LearningHistoryRecordActivity extends BaseActivity implements MonthClickLiestener, Protocol{
    ActivityLearninghistoryrecordBinding mBinding;
    public LearningHistoryViewModel mViewModel;
    /**
     * Parses the hyphenated strings built in clickDay and fillMonth. With hyphens between the
     * fields, single digits parse too, so 2019-3-7 gives local midnight of 2019-03-07 in the
     * default time zone.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The month view and the day last selected through clickDay. They are kept so that the old
     * highlight can be removed when a day on another page is chosen.
     */
    public MonthView currentMonth;
    public FullDay currentFullDay;

    /**
     * Built by fillMonth, and the pager position equals the index in this list. Both paging
     * callbacks look months up here, so they need fillMonth to have run first.
     */
    private List<SCMonth> months;

    /**
     * Called by a MonthFragment when a day of its own month is tapped. It turns the day into epoch
     * milliseconds at local midnight and clears the old selection from whichever view held it. It
     * then marks the new day and passes the milliseconds as a string to loadDaySummaries. If
     * parsing fails, nothing changes and nothing loads.
     */
    @Override
    public void clickDay(MonthView monthview, FullDay fullDay) {
        try {
            String day = fullDay.getYear() + "-" + fullDay.getMonth() + "-" + fullDay.getDay();
            long time=simpleDateFormat.parse(day).getTime();
            // On the first tap nothing is selected yet, so there is nothing to clear.
            if(currentMonth!=null&&currentFullDay!=null){
                currentMonth.removeSelectedDay(currentFullDay);
            }
            currentMonth=monthview;
            currentFullDay=fullDay;
            currentMonth.addSelectedDay(currentFullDay);
            mViewModel.loadDaySummaries(String.valueOf(time));
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initWidget() {

    }

    /**
     * The binding is created first because the view model is handed it before the two loads are
     * started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, LayoutResourceIds.activity_learninghistoryrecord);
        initView(true);
        mViewModel= new LearningHistoryViewModel(this);
        mViewModel.setBinding(mBinding);
        mViewModel.loadLearnCount();
        //初始化月信息
        mViewModel.loadMonthRecords();
    }

    /**
     * Finds scMonth in months by equality and moves one page forward, or shows a toast at the last
     * month. If scMonth is absent, indexOf gives -1, which becomes 0, so the first page is shown.
     */
    @Override
    public void clickNextMonthDay(SCMonth scMonth) {
        int i = months.indexOf(scMonth);
        if (++i < months.size()) {
            mBinding.viewPager.setCurrentItem(i, true);
        } else {
            Toast.makeText(LearningHistoryRecordActivity.this, "the end month", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of clickNextMonthDay. At the first month, or when scMonth is absent (-1 becomes -2),
     * only the toast shows.
     */
    @Override
    public void clickPrevMonthDay(SCMonth scMonth) {
        int i = months.indexOf(scMonth);
        if (--i >= 0) {
            mBinding.viewPager.setCurrentItem(i, true);
        } else {
            Toast.makeText(LearningHistoryRecordActivity.this, "the start month", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the month list, marks each history day with its run status, creates one page per
     * month and selects today. It sorts the caller's list, so that list must be modifiable.
     */
    public void fillMonth(List<Long> daySummaries) {
        // Sorting is required because run
        // detection compares each entry only with its neighbours.
        final int N = daySummaries.size();
        Collections.sort(daySummaries);
        Calendar endCal = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. The list runs from the fixed start month
        // to the current month.
        months = SCDateUtils.generateMonths(2018, 5, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1, 2);
        // [ing 存储当前日历的年月日
        Calendar calendar = Calendar.getInstance();
        int i = 0;
        while (i < N) {
            calendar.setTimeInMillis(daySummaries.get(i));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            SCMonth historyMonth = new SCMonth(year, month, 2);
            // Lookup relies on SCMonth equality. A day whose month is outside the list is added to
            // a fresh SCMonth that no page uses, so it is not shown.
            int historyMonthIndex = months.indexOf(historyMonth);
            if (historyMonthIndex != -1) {
                historyMonth = months.get(historyMonthIndex);
            }
            FullDay historyDay = new FullDay(year, month, day);
            // 1: single, 2: continued, 3: last of a run, 4: only day
            if ((i - 1) >= 0 && daySummaries.get(i) - daySummaries.get(i - 1) == 1000 * 60 * 60 * 24) {
                historyDay.currentStatus = 2;
            } else {
                historyDay.currentStatus = 1;
            }
            if ((i + 1) < N && daySummaries.get(i + 1) - daySummaries.get(i) == 1000 * 60 * 60 * 24) {
                // A 2 stays 2. A 1 with a following day stays 1, because that day opens a run.
                if (historyDay.currentStatus != 1) {
                    historyDay.currentStatus = 2;
                }
            } else {
                if (historyDay.currentStatus == 1) {
                    historyDay.currentStatus = 4;
                } else {
                    historyDay.currentStatus = 3;
                }
            }
            historyMonth.addHistoryDays(historyDay);
            i++;
        }
        // [end
        List<Fragment> fragments = new ArrayList<>(months.size());
        int monthCount = months.size();
        for (int j = 0; j < monthCount; j++) {
            SCMonth month = months.get(j);
            SCMonth pre = null;
            SCMonth next = null;
            if ((j - 1) >= 0) {
                pre = months.get(j - 1);
            }
            if ((j + 1) < monthCount) {
                next = months.get(j + 1);
            }
            Fragment fragment = MonthFragment.newInstance(month, this, pre, next);
            fragments.add(fragment);
        }
        // [ing viewpager
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SCMonth month = months.get(position);
            }
        });
        mBinding.viewPager.setAdapter(new MonthFragmentAdapter(getSupportFragmentManager(), fragments));
        // [end
        // [ing 选中当天
        Calendar selectCal = Calendar.getInstance();
        int cYear = selectCal.get(Calendar.YEAR);
        int cMonth = selectCal.get(Calendar.MONTH) + 1;
        int cDay = selectCal.get(Calendar.DAY_OF_MONTH);
        FullDay cFullDay = new FullDay(cYear, cMonth, cDay);
        // Falls back to the first page if no month matches today.
        int checkPosition = 0;
        // The catch also covers an empty month list, where get(0) throws.
        try{
            for (int j = 0, count = months.size(); j < count; j++) {
                SCMonth month = months.get(j);
                if (cYear == month.getYear() && cMonth == month.getMonth()) {
                    checkPosition = j;
                    break;
                }
            }
            // Today is marked on the month model rather than on a view, because the page's view
            // may not exist yet.
            months.get(checkPosition).addSelectedDay(cFullDay);
            mBinding.viewPager.setCurrentItem(checkPosition);
            mViewModel.loadDaySummaries(String.valueOf(simpleDateFormat.parse(cYear + "-" + cMonth + "-" + cDay).getTime()));
        }catch (Exception e){
            e.printStackTrace();
        }

        // [end
    }

    /**
     * One calendar page. It reads its SCMonth from the arguments, shows arrows to the neighbouring
     * months and routes day taps from its MonthView to the activity.
     */
    public static final class MonthFragment extends Fragment {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        /**
         * Fixed at the time the fragment is created; taps on later days are ignored.
         */
        Calendar calendar=Calendar.getInstance();
        SCMonth month;
        /**
         * Set by newInstance and not stored in the arguments. A fragment recreated by the
         * system takes it from its activity in onAttach; it is still null-checked before use.
         */
        public MonthClickLiestener clickLiestener;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (clickLiestener == null && context instanceof MonthClickLiestener) {
                clickLiestener = (MonthClickLiestener) context;
            }
        }

        public static Fragment newInstance(SCMonth month, MonthClickLiestener liestener, SCMonth pre, SCMonth next) {
            Fragment fragment = new MonthFragment();
            ((MonthFragment) fragment).clickLiestener = liestener;
            Bundle bundle = new Bundle();
            bundle.putParcelable("month", month);
            bundle.putParcelable("pre", pre);
            bundle.putParcelable("next", next);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Paging goes through the hosting activity rather than clickLiestener. It is skipped when
         * the fragment is detached or the host does not implement Protocol.
         */
        private void clickNextMonthDay(SCMonth scMonth) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof Protocol) {
                ((Protocol) fragmentActivity).clickNextMonthDay(scMonth);
            }
        }

        private void clickPrevMonthDay(SCMonth scMonth) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity instanceof Protocol) {
                ((Protocol) fragmentActivity).clickPrevMonthDay(scMonth);
            }
        }

        /**
         * Shared by both arrows: the view id picks the direction, and month is the one read in
         * onViewCreated.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == ViewIds.tv_pre_month) {
                    clickPrevMonthDay(month);
                } else if (id == ViewIds.tv_next_month) {
                    clickNextMonthDay(month);
                }
            }
        };

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(LayoutResourceIds.fragment_month, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final MonthView monthView = view.findViewById(ViewIds.month_view);
            // Requires the arguments from newInstance. month is stored in the field for the click
            // handlers.
            month = getArguments().getParcelable("month");
            SCMonth pre = getArguments().getParcelable("pre");
            SCMonth next = getArguments().getParcelable("next");

            TextView preTv = view.findViewById(ViewIds.tv_pre_month);
            TextView centerTv = view.findViewById(ViewIds.tv_month_title);
            TextView nextTv = view.findViewById(ViewIds.tv_next_month);
            if (pre != null) {
                preTv.setVisibility(View.VISIBLE);
            } else {
                preTv.setVisibility(View.GONE);
            }
            if (next != null) {
                nextTv.setVisibility(View.VISIBLE);
            } else {
                nextTv.setVisibility(View.GONE);
            }
            preTv.setOnClickListener(clickListener);
            nextTv.setOnClickListener(clickListener);

            // Months run 1 to 12 and the title array from 0, so March uses entry 2. The entry is a
            // format string that receives the year.
            String[] monthStr = getResources().getStringArray(MiscResourceIds.miscId);
            int monthInt = month.getMonth();
            String title = monthStr[monthInt - 1];
            centerTv.setText(String.format(title, "" + month.getYear()));
            monthView.setSCMonth(month);
            monthView.setMonthDayClickListener(new MonthView.OnMonthDayClickListener() {
                @Override
                public void onMonthDayClick(FullDay fullDay) {
                    String day=fullDay.getYear()+"-"+fullDay.getMonth()+"-"+fullDay.getDay();
                    try {
                        long time=simpleDateFormat.parse(day).getTime();
                        // If parsing fails, the future-day check is skipped and the tap is still
                        // handled.
                        if(calendar.getTimeInMillis()<time){
                            return;
                        }
                    }catch (ParseException e){
                        e.printStackTrace();
                    }
                    // Days of the previous or next month shown in this grid page the pager instead
                    // of being selected.
                    if (SCDateUtils.isPrevMonthDay(monthView.getYear(), monthView.getMonth(), fullDay.getYear(), fullDay.getMonth())) {
                        clickPrevMonthDay(month);
                    } else if (SCDateUtils.isNextMonthDay(monthView.getYear(), monthView.getMonth(), fullDay.getYear(), fullDay.getMonth())) {
                        clickNextMonthDay(month);
                    } else {
                        // May be null, as noted on the field.
                        if (clickLiestener != null) {
                            clickLiestener.clickDay(monthView, fullDay);
                        }
                        // Keeps one selected day in this view; clickDay clears the one on any
                        // other page.
                        monthView.clearSelectedDays();
                        monthView.addSelectedDay(fullDay);
                    }
                }
            });
        }

    }

    /**
     * Serves, by position, the fragments that fillMonth built in the same order as months.
     */
    class MonthFragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public MonthFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
