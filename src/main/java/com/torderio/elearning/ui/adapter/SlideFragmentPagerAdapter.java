/*
 * Builds the tab fragments for a course series screen, serves them to a view pager by position,
 * and routes later data updates to the matching fragment. The constructor fixes the tab order
 * once: catalogue first, then an AI guide tab only when at least one video lesson carries a
 * non-empty guide list, then guests, then comments. The index helpers depend on that order. The AI
 * guide lesson list is one shared instance that is refilled in place whenever the series list
 * changes. The adapter also records the page the pager reports as primary so callers can fetch its
 * view.
 */
package com.torderio.elearning.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.hp.torderio.model.CoursesGuestFollowResponse;
import com.torderio.elearning.databinding.CourseViewChatInputBinding;
import com.torderio.elearning.model.CatalogueItemResult;
import com.torderio.elearning.model.course.CoursesSeriesGuestResponse;
import com.torderio.elearning.model.course.CoursesSeriesResponse;
import com.torderio.elearning.ui.fragment.CourseCatalogueFragment;
import com.torderio.elearning.ui.fragment.CourseCommentsFragment;
import com.torderio.elearning.ui.fragment.CourseGuestFragment;
import com.torderio.elearning.ui.fragment.SeriesAiGuideFragment;

import app.courses.tracking.SeriesCourseViewModel;

import java.util.ArrayList;
import java.util.List;

public class SlideFragmentPagerAdapter extends DragDetailFragmentPagerAdapter {
    public List<CoursesSeriesResponse.DataBean.LessonsBean> seriesList = new ArrayList<>();
    public List<CoursesSeriesResponse.DataBean.RecommendLessons> recommendLessons = new ArrayList<>();
    public List<CoursesSeriesResponse.DataBean.DownloadLessons> downloadLessons = new ArrayList<>();
    public String status;
    public boolean is_download_after_completed_series;
    public String courseId;
    public String tip;
    public MutableLiveData<CatalogueItemResult> itemResult;
    /**
     * Holds the pages in display order; getItem and getCount read from it, so its order must match
     * what getCommentTabIndex and getAiGuideTabIndex return.
     */
    List<Fragment> fragments = new ArrayList<>();
    Context mContext;
    /**
     * Null until the pager first reports a primary page, and it can stay null if that page's
     * fragment has no view yet.
     */
    private View mCurrentView;
    private List<CoursesSeriesGuestResponse.DataBean> guestBeans = null;
    private List<CoursesGuestFollowResponse.DataBean> followBeans = null;
    private CourseCatalogueFragment courseCatalogueFragment;
    private SeriesAiGuideFragment aiGuideFragment;
    /**
     * Single list handed to the AI guide fragment and returned by getAiGuideLessons;
     * rebuildAiGuideLessons clears and refills it rather than replacing it, so holders of the
     * reference see the new contents.
     */
    private final List<CoursesSeriesResponse.DataBean.LessonsBean> aiGuideLessons = new ArrayList<>();
    /**
     * Decided once in the constructor; later setSeriesList calls refresh the lesson list but never
     * add or remove the tab.
     */
    private final boolean hasAiGuideTab;
    private CourseGuestFragment courseGuestFragment;
    private CourseCommentsFragment courseCommentsFragment;
    private int clickItemPosition;
    private String seriesId;

    public SlideFragmentPagerAdapter(View view, View chatView, CourseViewChatInputBinding inputBinding, int clickItemPosition, List<CoursesSeriesGuestResponse.DataBean> guestBeans,
                                     List<CoursesGuestFollowResponse.DataBean> followBeans,
                                     boolean isSeriesStartAfterFetchData, String status, boolean is_download_after_completed_series,
                                     String courseId, MutableLiveData<CatalogueItemResult> itemResult, String seriesId,
                                     FragmentManager fm, Activity mContext,
                                     List<CoursesSeriesResponse.DataBean.LessonsBean> seriesList,
                                     List<CoursesSeriesResponse.DataBean.RecommendLessons> recommendLessons,
                                     String tip,
                                     List<CoursesSeriesResponse.DataBean.DownloadLessons> downloadLessons,
                                     SeriesCourseViewModel seriesTrackingViewModel) {
        super(fm);
        this.guestBeans  = guestBeans;
        this.followBeans = followBeans;
        this.mContext    = mContext;
        this.status = status;
        this.is_download_after_completed_series = is_download_after_completed_series;
        this.courseId = courseId;
        this.itemResult = itemResult;
        this.seriesList = seriesList;
        this.recommendLessons = recommendLessons;
        this.downloadLessons = downloadLessons;
        this.tip = tip;
        this.seriesId = seriesId;
        this.clickItemPosition = clickItemPosition;

        // Must run before the flag below and before any fragment is created, since both depend on
        // the filtered lessons.
        rebuildAiGuideLessons(seriesList);
        this.hasAiGuideTab = !aiGuideLessons.isEmpty();
        courseCatalogueFragment = CourseCatalogueFragment.Companion.newInstance(clickItemPosition, isSeriesStartAfterFetchData, status, this.courseId, this.itemResult, seriesId, seriesList, recommendLessons, seriesTrackingViewModel);
        fragments.add(courseCatalogueFragment);

        // Adding the AI guide fragment here puts it at index 1 and shifts guests to 2 and comments
        // to 3; without it, guests sit at 1 and comments at 2.
        if (hasAiGuideTab) {
            aiGuideFragment = SeriesAiGuideFragment.Companion.newInstance();
            aiGuideFragment.setAiGuideLessons(aiGuideLessons);
            fragments.add(aiGuideFragment);
        }

        courseGuestFragment = CourseGuestFragment.Companion.newInstance(this.tip, this.guestBeans, this.followBeans, this.courseId, seriesId, seriesList, seriesTrackingViewModel, downloadLessons, is_download_after_completed_series, status);
        fragments.add(courseGuestFragment);
        courseCommentsFragment = CourseCommentsFragment.Companion.newInstance(view,chatView,inputBinding,this.tip,seriesId);
        fragments.add(courseCommentsFragment);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    public CourseGuestFragment getCourseGuestFragment() {
        return courseGuestFragment;
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the prebuilt instance, so position must lie between 0 and getCount() minus one
        // or the list lookup throws.
        return fragments.get(position);
    }

    @Override
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Records whichever kind of page object the pager passes; for a fragment its root view is
        // taken, which is null before that view is created.
        if (object instanceof View) {
            mCurrentView = (View) object;
        } else if (object instanceof Fragment) {
            mCurrentView = ((Fragment) object).getView();
        }
    }

    /**
     * Passes the new lists straight to the guest fragment; the guestBeans and followBeans fields
     * keep the lists given at construction.
     */
    public void setGuestInfoList(List<CoursesSeriesGuestResponse.DataBean> guestList, List<CoursesGuestFollowResponse.DataBean> followList) {
        if (courseGuestFragment != null) {
            courseGuestFragment.notifyDataChange(guestList, followList);
        }
    }

    public void setCommentDialog(){
        if (courseCommentsFragment!=null){
            courseCommentsFragment.onFront();
        }
    }

    /**
     * Updates the lessons and the selected position, refreshes the shared AI guide list, and then
     * refreshes the catalogue; the second list is forwarded to the catalogue unchanged.
     */
    public void setSeriesList(List<CoursesSeriesResponse.DataBean.LessonsBean> seriesList, List<CoursesSeriesResponse.DataBean.RecommendLessons> downloadLessons, int position) {
        this.seriesList = seriesList;
        this.clickItemPosition = position;
        rebuildAiGuideLessons(seriesList);
        // Null when the tab was not created at construction, in which case the rebuilt list is
        // kept but not shown.
        if (aiGuideFragment != null) {
            aiGuideFragment.setAiGuideLessons(aiGuideLessons);
        }
        if (courseCatalogueFragment != null) {
            courseCatalogueFragment.notifyDataChange(seriesList, downloadLessons, position);
        }
    }

    public void setDownloadLessonsList(String status) {
        if (courseGuestFragment != null) {
            courseGuestFragment.notifyDownloadStatus(status);
        }
    }

    public void setTabCount(TextView view) {
        if (courseCommentsFragment != null) {
            courseCommentsFragment.notifyDataChange(view);
        }
    }

    /**
     * Rebuild ai guide tab list from the video lessons that carry an ai guide list.
     */
    private void rebuildAiGuideLessons(List<CoursesSeriesResponse.DataBean.LessonsBean> lessons) {
        // Cleared first so that a null or fully filtered input leaves an empty list instead of
        // stale lessons.
        aiGuideLessons.clear();
        if (lessons == null) {
            return;
        }
        for (CoursesSeriesResponse.DataBean.LessonsBean lesson : lessons) {
            if (lesson == null) {
                continue;
            }
            // Keeps only lessons whose type is exactly "VIDEO" and whose guide list has at least
            // one entry; for example, the lessons VIDEO with 2 guides, AUDIO with 3 guides, VIDEO
            // with none, and null yield one lesson.
            if (!"VIDEO".equals(lesson.getLesson_type())) {
                continue;
            }
            if (lesson.getAi_guide_list() == null || lesson.getAi_guide_list().isEmpty()) {
                continue;
            }
            aiGuideLessons.add(lesson);
        }
    }

    /**
     * Returns true when the ai guide tab exists.
     */
    public boolean hasAiGuideTab() {
        return hasAiGuideTab;
    }

    /**
     * Returns comment tab index of ViewPager.
     */
    public int getCommentTabIndex() {
        // Comments are always the last page, so this equals getCount() minus one: index 3 of 4
        // pages with the AI guide tab, index 2 of 3 without.
        return hasAiGuideTab ? 3 : 2;
    }

    /**
     * Returns ai-guide tab index. -1 when tab should be hidden.
     */
    public int getAiGuideTabIndex() {
        // A negative value tells callers to skip the tab, since no fragment exists for it at any
        // index.
        return hasAiGuideTab ? 1 : -1;
    }

    /**
     * Bind ai guide for current video lesson.
     */
    public void bindAiGuideForLesson(CoursesSeriesResponse.DataBean.LessonsBean lesson) {
        bindAiGuideForLesson(lesson, false);
    }

    /**
     * Bind ai guide for current video lesson.
     */
    public void bindAiGuideForLesson(CoursesSeriesResponse.DataBean.LessonsBean lesson, boolean animateFirstExpand) {
        // Calls are dropped silently when the series had no video lesson with guides at
        // construction time.
        if (aiGuideFragment == null) {
            return;
        }
        aiGuideFragment.bindForLesson(lesson, animateFirstExpand);
    }

    /**
     * Returns ai guide fragment.
     */
    public SeriesAiGuideFragment getAiGuideFragment() {
        return aiGuideFragment;
    }

    /**
     * Returns ai-guide attached lessons.
     */
    public List<CoursesSeriesResponse.DataBean.LessonsBean> getAiGuideLessons() {
        return aiGuideLessons;
    }
}
