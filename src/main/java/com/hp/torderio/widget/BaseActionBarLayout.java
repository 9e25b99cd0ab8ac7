package com.hp.torderio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A page's title bar: the page title centred. */
public class BaseActionBarLayout extends FrameLayout {
    private final TextView titleView;

    public BaseActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The button at the left end (the page's back button): the icon, tapped to run the listener. */
    public void setLeftButton1(Drawable icon, String text, View.OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        button.setImageDrawable(icon);
        button.setContentDescription(text);
        button.setOnClickListener(listener);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setPageTitle(CharSequence title) {
        titleView.setText(title);
    }
}
