package com.hp.torderio.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The centred flow layout: children wrap into rows, each row centred. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutCenterTest {

    @Test
    public void plainlyAddedChildrenWrapIntoCentredRows() {
        FlowLayoutCenter flow = new FlowLayoutCenter(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) flow.addView(new View(flow.getContext()), 40, 20);
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        // two of 40 fill the first row of 100 (centred at 10), the third wraps and is centred at 30
        assertEquals(40, flow.getMeasuredHeight());
        assertEquals(10, flow.getChildAt(0).getLeft());
        assertEquals(50, flow.getChildAt(1).getLeft());
        assertEquals(30, flow.getChildAt(2).getLeft());
        assertEquals(20, flow.getChildAt(2).getTop());
    }
}
