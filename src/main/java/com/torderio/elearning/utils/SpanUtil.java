/*
 * Builds styled text for a TextView through a chained SpanBuilder that builder() returns. Each
 * append adds text at the end; the four-argument form colours the added piece and, when a callback
 * is given, attaches a CusClickSpan that carries the reply item. The range setters style text
 * already appended, and into shows the result with link movement, so taps reach the click spans.
 */
package com.torderio.elearning.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.ui.adapter.ArticleCommentFragmentAdapter;
import com.torderio.elearning.viewmodels.article.CusClickSpan;

/**
 * Builds the text of a comment row piece by piece: each piece has its colour and, when a callback
 * is given, taps on it report the reply it belongs to.
 */
public final class SpanUtil {
    private SpanUtil() {
    }

    public static SpanBuilder builder() {
        return new SpanBuilder();
    }

    public static final class SpanBuilder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();

        public SpanBuilder append(CharSequence piece) {
            text.append(piece);
            return this;
        }

        public SpanBuilder append(CharSequence piece, int color, ArticleCommentFragmentAdapter.SpanClickCallBack callBack, CommentSubItemBean item) {
            // The piece's range is the length before and after the append: 5 characters added to
            // 10 give the range 10 to 15.
            int start = text.length();
            text.append(piece);
            int end = text.length();
            if (callBack != null) {
                // Exclusive-exclusive spans do not grow over text appended later at their edges,
                // so the next piece starts unstyled.
                text.setSpan(new CusClickSpan(callBack, item), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendClickable(CharSequence piece, int color, ArticleCommentFragmentAdapter.SpanClickCallBack callBack, CommentSubItemBean item) {
            return append(piece, color, callBack, item);
        }

        /** The separator keeps the text's own style. */
        public SpanBuilder applyStyle(Context context) {
            return this;
        }

        public SpanBuilder setBackgroundColor(int color, int start, int end) {
            // End is capped at the current length, so a range past the end styles up to the last
            // character; start is used as given.
            text.setSpan(new BackgroundColorSpan(color), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder setSize(int px, int start, int end) {
            // The size is in pixels, and end is capped at the text's length as for the background.
            text.setSpan(new AbsoluteSizeSpan(px), start, Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder setBackground(int color, int start, int end) {
            return setBackgroundColor(color, start, end);
        }

        public void into(TextView view) {
            view.setText(text);
            // LinkMovementMethod is what passes taps in the text on to its click spans.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void applyTo(TextView view) {
            into(view);
        }
    }
}
