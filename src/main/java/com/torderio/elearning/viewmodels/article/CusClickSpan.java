/*
 * A ClickableSpan for a comment sub item. When tapped, it hands its sub item to a
 * SpanClickCallBack. It paints with no underline, no shadow and transparent colors, so the
 * clickable text keeps the look of the text around it.
 */
package com.torderio.elearning.viewmodels.article;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.ui.adapter.ArticleCommentFragmentAdapter;

public class CusClickSpan extends ClickableSpan {

    public CommentSubItemBean  subItem;
    ArticleCommentFragmentAdapter.SpanClickCallBack callBack;
    public CusClickSpan(ArticleCommentFragmentAdapter.SpanClickCallBack callBack, CommentSubItemBean commentSubItemBean) {
        this.callBack = callBack;
        this.subItem = commentSubItemBean;
    }

    @Override
    public void onClick(View widget) {
        if(callBack != null){
            callBack.onClick(subItem);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); // 设置是否显示下划线
        ds.clearShadowLayer();
        // Color.parseColor reads "#00000000" as ARGB with zero alpha, which is fully transparent.
        ds.bgColor = Color.parseColor("#00000000");
        ds.linkColor = Color.parseColor("#00000000");
    }

    /**
     * Leaves callBack and subItem null, so clicks on such a span do nothing.
     */
    public CusClickSpan() {}
}
