package com.torderio.elearning.ui.activity.my;

import static com.torderio.elearning.MyPagesTestSupport.host;
import static com.torderio.elearning.MyPagesTestSupport.textView;
import static com.torderio.elearning.MyPagesTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torderio.elearning.MyPagesTestSupport;
import com.torderio.elearning.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning record pages (nothing in the app links to them; they open as an intent would start them). */
@RunWith(RobolectricTestRunner.class)
public class LearningRecordTest {

    @Test
    public void achievementsCountTheTabsAndPointsListTheTransactions() throws Exception {
        MyPagesTestSupport.Host host = host();
        MyLearningAchievementActivity achievements = Robolectric.buildActivity(MyLearningAchievementActivity.class,
                new Intent(host, MyLearningAchievementActivity.class)).setup().get();
        waitUntil("the counts", () -> textView(achievements.getWindow().getDecorView(), "NO.") != null);

        LearningPointsActivity points = Robolectric.buildActivity(LearningPointsActivity.class,
                new Intent(host, LearningPointsActivity.class)).setup().get();
        waitUntil("the transactions", () -> textView(points.getWindow().getDecorView(), "Daily sign-in") != null);
        assertEquals("12", ((TextView) points.findViewById(R.id.points_total_text)).getText().toString());
    }
}
