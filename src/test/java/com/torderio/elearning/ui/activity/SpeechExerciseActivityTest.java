package com.torderio.elearning.ui.activity;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The speech exercise as a course's script link opens it: one tab per course with scripts, the asked one selected. */
@RunWith(RobolectricTestRunner.class)
public class SpeechExerciseActivityTest {

    @Test
    public void scriptsOfTheServerShowAsCourseTabs() {
        CardTestSupport.signIn("100000000001", "mk123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new CourseRouter(host).openSpeechExercise("c1");
        SpeechExerciseActivity page = CourseTestSupport.open(Shadows.shadowOf(host).getNextStartedActivity(), SpeechExerciseActivity.class);

        TabLayout tabs = page.findViewById(R.id.punch_card_tab_layout);
        LiveTestSupport.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(1, tabs.getSelectedTabPosition());
        CourseTestSupport.text(page, "Skin Care Basics");
    }
}
