package com.torderio.elearning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.ui.activity.DashboardActivity;
import com.hp.torderio.ui.activity.DashboardActivityTest;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The series course page as the app's course link opens it on the signed-in dashboard: its lessons, its guests, following one. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseFragmentTest {

    /** The signed-in dashboard handed the series course link as a notification tap hands it; the user allows what the app asks for. */
    public static DashboardActivity openSeries(String seriesId) throws Exception {
        CourseTestSupport.allowAskedPermissions();
        ActivityController<DashboardActivity> dashboard = DashboardActivityTest.open("100000000001", "mk123456");
        MKCPageDispatchManager.INSTANCE.setLastUrl(""); // the same link twice within a second is ignored
        dashboard.newIntent(new Intent("com.dashboard.notification").putExtra("uriString", "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=" + seriesId + "&courseId=c1"));
        return dashboard.get();
    }

    @Test
    public void seriesLinkListsTheLessonsAndFollowsAGuest() throws Exception {
        DashboardActivity host = openSeries("s1");
        LiveTestSupport.waitFor(() -> CourseTestSupport.find(host.getWindow().getDecorView(), "Quiz: skin care") != null);

        for (String lesson : new String[]{"Why skin needs care", "Cleansing step by step", "Reading: choosing a cream", "Quiz: skin care"}) {
            assertTrue(lesson, CourseTestSupport.find(host.getWindow().getDecorView(), lesson) != null);
        }
        TextView follow = ((View) CourseTestSupport.find(host.getWindow().getDecorView(), "Dr. Lin").getParent()).findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        LiveTestSupport.waitFor(() -> !"关注".equals(follow.getText().toString()));
        // the server took the follow: the page reloads the guests' follow state
        assertEquals("已关注", follow.getText().toString());
    }
}
