/*
 * A LinearLayout that inflates its own child layout and exposes the input field and button inside
 * it through getters. It holds no text logic of its own.
 */
package com.mk.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mk.live.R;

/** The chat's input row above the keyboard: the text field and its send ("complete") button. */
public class EditWithMaxNumber extends LinearLayout {
    private final EditText inputEdit;
    private final Button completeButton;

    public EditWithMaxNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated views are attached to this layout, so the lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.rel_input, this, true);
        inputEdit = findViewById(R.id.edt_input);
        completeButton = findViewById(R.id.btn_complete);
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public Button getCompelteTextView() {
        return completeButton;
    }
}
