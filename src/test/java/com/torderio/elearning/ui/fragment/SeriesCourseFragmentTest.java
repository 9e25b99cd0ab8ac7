package com.torderio.elearning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.ModuleInitializer;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The series course page as the app's course link opens it: its lessons, its guests, following one. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseFragmentTest {

    /** Signed in, with what the dashboard sets up (media, database, player) and the phone permission granted. */
    public static Host openSeries(String seriesId) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ModuleInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        CardTestSupport.signIn("100000000001", "mk123456");
        return CardTestSupport.open("mk:///Native?module=ecollege&lessonType=SERIES&seriesId=" + seriesId + "&courseId=c1");
    }

    @Test
    public void seriesLinkListsTheLessonsAndFollowsAGuest() {
        Host host = openSeries("s1");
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
