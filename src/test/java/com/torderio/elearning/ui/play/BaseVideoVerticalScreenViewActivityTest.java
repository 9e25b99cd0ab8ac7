package com.torderio.elearning.ui.play;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mk.live.LiveTestSupport;
import com.mk.module.dashboard.CardTestSupport;
import com.torderio.elearning.CourseTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.LessonApi;

/** A video lesson as the app's course link opens it: the vertical player starts the study. */
@RunWith(RobolectricTestRunner.class)
public class BaseVideoVerticalScreenViewActivityTest {

    @Test
    public void videoLessonLinkOpensThePlayerAndStartsTheStudy() {
        CardTestSupport.signIn("100000000002", "beauty2024");
        BaseVideoVerticalScreenViewActivity player = CourseTestSupport.follow("mk:///Native?module=ecollege&lessonType=VIDEO&lessonId=l1&seriesId=s1&courseId=c1", BaseVideoVerticalScreenViewActivity.class);
        TextView title = player.findViewById(R.id.title_text);
        LiveTestSupport.waitFor(() -> "Why skin needs care".contentEquals(title.getText()));
        assertEquals("Why skin needs care", title.getText().toString());
        LiveTestSupport.waitFor(() -> "PROCESSING".equals(LessonApi.getInstance().getCourseDetails("l1").blockingFirst().getData().getStatus()));
        assertEquals("PROCESSING", LessonApi.getInstance().getCourseDetails("l1").blockingFirst().getData().getStatus());
    }
}
