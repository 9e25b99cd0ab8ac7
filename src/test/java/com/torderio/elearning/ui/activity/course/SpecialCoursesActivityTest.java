package com.torderio.elearning.ui.activity.course;

import static org.junit.Assert.assertTrue;

import com.mk.module.dashboard.CardTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.CourseTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A subject's course catalogue as a SUBJECT course message opens it: the server's topics as tabs. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCoursesActivityTest {

    @Test
    public void subjectOpensTheCatalogueOfTopics() {
        CardTestSupport.signIn("100000000001", "mk123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // what a SUBJECT course message's tap calls
        new CourseRouter(host).openSpecialCourses("t1a");
        SpecialCoursesActivity page = CourseTestSupport.open(Shadows.shadowOf(host).getNextStartedActivity(), SpecialCoursesActivity.class);

        com.google.android.material.tabs.TabLayout tabs = page.findViewById(com.torderio.elearning.R.id.tab_layout);
        com.mk.live.LiveTestSupport.waitFor(() -> tabs.getTabCount() > 0);
        assertTrue(CourseTestSupport.find(tabs.getTabAt(0).getCustomView(), "Skin Care").isShown());
    }
}
