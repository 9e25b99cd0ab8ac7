/*
 * Reports the code's state to a single listener after every text edit. It compares the text length
 * with the maxLength limit found among the view's input filters. Callers register with
 * setListener, and clear and setAutoShowInputBoard drive the field from outside.
 */
package com.hp.torderio.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Entry field for a code of fixed length (its android:maxLength): tells the listener the text
 * on every change and whether the code is complete.
 */
public class VerificationCodeView extends EditText {

    public interface Listener {
        void onChange(String code, boolean complete);
    }

    private Listener listener;

    /**
     * This is the only constructor, and it takes XML attributes, so the view is built from a
     * layout.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // For example, with maxLength 4 the text "123" gives onChange("123", false)
                    // and "1234" gives true. Edits made before setListener is called are not
                    // reported.
                    listener.onChange(s.toString(), s.length() >= codeLength());
                }
            }
        });
    }

    /**
     * Returns the max of the first LengthFilter found. If there is no LengthFilter, for example
     * when no maxLength is set, it falls back to 6.
     */
    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 6;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Setting empty text fires afterTextChanged, so the listener receives the empty code with
     * complete false whenever the limit is above zero.
     */
    public void clear() {
        setText("");
    }

    /**
     * Passing false does nothing and leaves the keyboard as it is. When true, focus is requested
     * first because showSoftInput acts on the focused view.
     */
    public void setAutoShowInputBoard(boolean show) {
        if (show) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, 0);
            }
        }
    }
}
