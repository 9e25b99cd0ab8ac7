/*
 * A ListView that, once startRoll is called, scrolls a given list by one row height every two
 * seconds. A java.util.Timer task measures row 0 when no height was set, then posts the scroll to
 * a Handler. It also stops its parent from intercepting touches so it can scroll inside a
 * scrolling container.
 */
package com.torderio.elearning.ui.autorollview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

public class AutoRollView extends ListView {
    /**
     * Zero means unknown; the first timer tick measures row 0 and caches the height here unless
     * setItemHeight supplied one.
     */
    private int itemHeight = 0;
    private Timer timer;
    private Context context;

    public AutoRollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AutoRollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AutoRollView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //禁止父控件滑动
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public Timer getTimer() {
        return timer;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * 轮询
     */
    public void startRoll(ListView list) {
        stopTimer();
        // The previous timer was cancelled just above, so only one runs; the first scroll comes
        // 300 ms after this call, then one every 2000 ms.
        timer = new Timer();
        /**轮询任务*/
        timer.schedule(new TimeTaskScroll(list), 300, 2000);//两秒滚动一次
    }

    /**
     * 关闭定时任务
     */
    public void stopTimer() {
        // The cancelled timer stays in the field, so getTimer still returns it afterwards.
        if (timer != null) {
            timer.cancel();
        }
    }

    public class TimeTaskScroll extends TimerTask {
        private ListView listView;

        public TimeTaskScroll(ListView listView) {
            this.listView = listView;
        }

        @Override
        public void run() {
            // Runs on the timer thread; the adapter's row 0 is built with no recycled view and
            // measured unconstrained to get its natural height, which needs a non-empty adapter.
            if (itemHeight == 0) {
                View view = listView.getAdapter().getView(0, null, listView);
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }

        /**
         * Built when startRoll constructs the task, so it uses that thread's Looper; startRoll
         * must be called from the main thread for smoothScrollBy to run there.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                listView.smoothScrollBy(itemHeight, 500);//这里滚动一个item
            }
        };
    }
}
