package com.torderio.elearning.ui.activity.course;

import static org.junit.Assert.assertEquals;

import com.torderio.elearning.CourseTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A learn-task level as a LEVEL course message opens it: the page of the message's level. */
@RunWith(RobolectricTestRunner.class)
public class LearnTaskLevelActivityTest {

    @Test
    public void levelMessageOpensTheLevelPage() throws Exception {
        LearnTaskLevelActivity page = CourseTestSupport.fromCourseMessage("Your level task is ready", LearnTaskLevelActivity.class);

        assertEquals("lv1", page.getIntent().getStringExtra("id"));
    }
}
