package com.torderio.elearning.ui.activity.course;


import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.CourseTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A series' lesson list as a learn-task level or a collected series opens it: the server's lessons listed. */
@RunWith(RobolectricTestRunner.class)
public class SeriesCourseDetailsActivityTest {

    @Test
    public void seriesLessonListShowsTheLessons() {
        CardTestSupport.signIn("100000000001", "mk123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // what a learn-task level's series row calls
        new CourseRouter(host).openSeriesCourseDetails("Skin Care Basics", "s1", "c1");
        SeriesCourseDetailsActivity page = CourseTestSupport.open(Shadows.shadowOf(host).getNextStartedActivity(), SeriesCourseDetailsActivity.class);

        CourseTestSupport.text(page, "Cleansing step by step");
    }
}
