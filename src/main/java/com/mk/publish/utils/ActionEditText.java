/*
 * An EditText whose input connection rewrites the EditorInfo handed to the keyboard: it may
 * replace the editor action with Done and clears one fixed flag bit.
 */
package com.mk.publish.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *
 * 带键盘 点击完成类
 */

public class ActionEditText extends AppCompatEditText {


    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection
                = super.onCreateInputConnection(outAttrs);

        // 清除原有的action，改为完成
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // The test is a bitwise overlap with IME_ACTION_DONE, not an equality check, so only an
        // action value that shares a bit with DONE is rewritten.
        if ((outAttrs.imeOptions & EditorInfo.IME_ACTION_DONE) != 0) {
            // XOR with the extracted action bits zeroes exactly those bits, then DONE is OR-ed in;
            // for example, action GO (2) becomes 2 ^ 2 = 0, then 0 | 6 = 6.
            outAttrs.imeOptions = (outAttrs.imeOptions ^ imeActions) | EditorInfo.IME_ACTION_DONE;
        }

        // A single-bit mask; when that bit is set in imeOptions it is cleared and every other flag
        // is left as it was.
        int nativeMode = 0b01000000000000000000000000000000;
        if ((outAttrs.imeOptions & nativeMode) != 0) {
            outAttrs.imeOptions = (outAttrs.imeOptions & (~nativeMode));
        }

        return inputConnection;
    }


}
