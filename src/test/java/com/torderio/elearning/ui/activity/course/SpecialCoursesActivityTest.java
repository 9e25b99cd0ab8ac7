package com.torderio.elearning.ui.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mk.live.LiveTestSupport;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A subject's course catalogue as a SUBJECT course message opens it: the server's topics as tabs, the topic's sub-subjects in the strip. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCoursesActivityTest {

    @Test
    public void subjectMessageOpensTheCatalogueOfTopicsAndSubSubjects() throws Exception {
        SpecialCoursesActivity page = CourseTestSupport.fromCourseMessage("New courses in Skin Care: Moisturising", SpecialCoursesActivity.class);

        TabLayout tabs = page.findViewById(R.id.tab_layout);
        LiveTestSupport.waitFor(() -> tabs.getTabCount() > 0);
        assertTrue(CourseTestSupport.find(tabs.getTabAt(0).getCustomView(), "Skin Care").isShown());
        // the message named the topic's second sub-subject: the strip shows both, that one chosen
        RecyclerView strip = page.findViewById(R.id.course_list);
        LiveTestSupport.waitFor(() -> strip.getChildCount() == 2);
        assertEquals(2, strip.getChildCount());
        assertEquals(1, page.childSelected);
        // each tag shows its sub-subject's name
        assertTrue(CourseTestSupport.find(strip.getChildAt(0), "Cleansing").isShown());
        assertTrue(CourseTestSupport.find(strip.getChildAt(1), "Moisturising").isShown());
        // a tap on the first sub-subject chooses it
        strip.getChildAt(0).performClick();
        assertEquals(0, page.childSelected);
    }
}
