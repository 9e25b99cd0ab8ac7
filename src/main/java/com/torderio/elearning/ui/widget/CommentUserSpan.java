/*
 * A clickable span that forwards taps on a commenter's name to
 * TextViewClickListener.onUserNameClick and draws the name in the link colour with no underline.
 */
package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torderio.elearning.ColorIds;
import com.torderio.elearning.ui.fragment.article.TextViewClickListener;

/**
 * Description:用户名点击事件
 */

public class CommentUserSpan extends ClickableSpan {

    private Context context;
    private TextViewClickListener textViewClickListener;

    public CommentUserSpan(Context context, TextViewClickListener textViewClickListener) {
        this.context = context;
        this.textViewClickListener = textViewClickListener;
    }

    @Override
    public void onClick(View view) {
        textViewClickListener.onUserNameClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read from resources on every draw-state update, and the underline is
        // turned off.
        ds.setColor(context.getResources().getColor(ColorIds.linkColor));
        ds.setUnderlineText(false);
    }
}
