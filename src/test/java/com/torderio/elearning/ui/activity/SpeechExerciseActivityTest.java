package com.torderio.elearning.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.mk.live.LiveTestSupport;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The speech exercise as a SCRIPT course message opens it: one tab per course with scripts, the asked one selected; a script opens its rehearsal. */
@RunWith(RobolectricTestRunner.class)
public class SpeechExerciseActivityTest {

    @Test
    public void scriptsOfTheServerShowAsCourseTabs() throws Exception {
        SpeechExerciseActivity page = CourseTestSupport.fromCourseMessage("Practise the Skin Care Basics scripts", SpeechExerciseActivity.class);

        TabLayout tabs = page.findViewById(R.id.punch_card_tab_layout);
        LiveTestSupport.waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(1, tabs.getSelectedTabPosition());
        CourseTestSupport.text(page, "Skin Care Basics");

        // a script opens its rehearsal lesson in the lesson web page
        clickable(CourseTestSupport.text(page, "Greeting a customer")).performClick();
        Intent[] opened = {null};
        LiveTestSupport.waitFor(() -> (opened[0] = Shadows.shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(WebInfoActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("Rehearsal", opened[0].getStringExtra("area"));
        assertEquals("l6", opened[0].getStringExtra("lesson_id_key"));
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
