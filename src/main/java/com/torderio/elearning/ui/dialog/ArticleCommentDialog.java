/*
 * A bottom-anchored comment entry dialog: init inflates and binds the layout and limits input with
 * NameLengthFilter, and each show clears the text, focuses the field and opens the soft keyboard
 * after a delay. show(comment, listener) sets the hint and the send button's click listener before
 * showing. A touch that reaches the dialog itself hides the keyboard and dismisses it.
 */
package com.torderio.elearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.databinding.DialogArticleEditCommentBinding;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StyleRes;
import com.torderio.elearning.utils.NameLengthFilter;

public class ArticleCommentDialog extends Dialog {
    private Context mContext;
    public DialogArticleEditCommentBinding mDialogArticleEditCommentBinding;


    public ArticleCommentDialog(@NonNull Context context) {
        super(context, StyleRes.commentDialog);
        this.mContext = context;
        // Closing on outside taps is left to onTouchEvent, which hides the keyboard before
        // dismissing.
        setCanceledOnTouchOutside(false);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(mContext).inflate(LayoutResourceIds.dialogArticleEditComment, null);
        setContentView(view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        Window window = getWindow();
        if (window != null) {
            // 设置在底部
            window.setGravity(Gravity.BOTTOM);
            //Dialog进入及退出动画
            window.setWindowAnimations(StyleRes.bottomDialogAnimation);
            // Full width, as tall as its content, at the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        mDialogArticleEditCommentBinding = DataBindingUtil.bind(view);

        // Input passes through NameLengthFilter with a bound of 1000.
        InputFilter[] filters = {new NameLengthFilter(1000)};
        mDialogArticleEditCommentBinding.editText.setFilters(filters);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * True until the first delayed keyboard request has run, so only the first show waits 600 ms;
     * later shows wait 100 ms.
     */
    private boolean first = true;

    public DialogArticleEditCommentBinding getDialogArticleEditCommentBinding() {
        return mDialogArticleEditCommentBinding;
    }

    public EditText getEditText() {
        return mDialogArticleEditCommentBinding.editText;
    }

    public TextView getSendBtn() {
        return mDialogArticleEditCommentBinding.textView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Any ACTION_DOWN that no view in the dialog handled closes it, with the keyboard hidden
        // first through the field's window token; returning true consumes every event.
        if (action == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) mDialogArticleEditCommentBinding.editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mDialogArticleEditCommentBinding.editText.getWindowToken(), 0); //隐藏键盘
            dismiss();
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        // The text is cleared on every show, so a draft typed before a dismissal is lost.
        mDialogArticleEditCommentBinding.editText.setText("");
        // 获取焦点并延迟弹出软键盘
        mDialogArticleEditCommentBinding.editText.requestFocus();
        // Posted on the field so the keyboard request runs after the window is shown and the field
        // has taken focus.
        mDialogArticleEditCommentBinding.editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mDialogArticleEditCommentBinding.editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mDialogArticleEditCommentBinding.editText, InputMethodManager.SHOW_FORCED);
                first = false;
            }
        }, first ? 600 : 100);
    }

    public void show(String comment, View.OnClickListener listener) {
        // The hint is copied into an immutable SpannedString before it is set.
        Spannable s = new SpannableString(comment);
        Spanned spanned = new SpannedString(s);
        mDialogArticleEditCommentBinding.editText.setHint((CharSequence) spanned);
        // Each call replaces the send button's listener.
        mDialogArticleEditCommentBinding.textView.setOnClickListener(listener);
        show();
    }
}
