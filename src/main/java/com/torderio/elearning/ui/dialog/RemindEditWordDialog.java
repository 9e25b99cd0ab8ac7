package com.torderio.elearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.R;
import com.torderio.elearning.StyleRes;
import com.torderio.elearning.databinding.DialogRemindEditWordBinding;

/**
 * The remind page's dialog for writing the words sent with a reminder: show(text, onSend) fills
 * the box and hands the send tap to the caller, which reads the words and dismisses it.
 */
public class RemindEditWordDialog extends Dialog {
    public DialogRemindEditWordBinding mDialogRemindEditWordBinding;

    public RemindEditWordDialog(Context context) {
        super(context, StyleRes.popupDialogTheme);
        mDialogRemindEditWordBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_remind_edit_word, null, false);
        setContentView(mDialogRemindEditWordBinding.getRoot());
        mDialogRemindEditWordBinding.cancelButton.setOnClickListener(v -> dismiss());
    }

    public void show(String text, View.OnClickListener onSend) {
        mDialogRemindEditWordBinding.wordEdit.setText(text);
        mDialogRemindEditWordBinding.sendButton.setOnClickListener(onSend);
        show();
    }
}
