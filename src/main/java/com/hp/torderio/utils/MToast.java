/*
 * Toast with an inflated layout holding a title and a message. One text fills only the message and
 * hides the title. Two texts fill the title and then the message. Any other count, including none,
 * leaves both views as the layout defines them. Gravity is applied with zero offsets and the toast
 * is shown at once.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import res.LayoutIds;
import res.ViewIds;

public class MToast extends Toast {
    Context context;

    public MToast(Context context) {
        super(context);
        this.context = context;
    }

    public void showMessage(int gravity, String... texts) {
        View layout = LayoutInflater.from(context).inflate(LayoutIds.toastLayout, null);
        TextView title = (TextView) layout.findViewById(ViewIds.toastTitle);
        TextView message = (TextView) layout.findViewById(ViewIds.toastMessage);
        if (texts != null) {
            if (texts.length == 1) {
                title.setVisibility(View.GONE);
                message.setText(texts[0]);
            } else if (texts.length == 2) {
                title.setText(texts[0]);
                message.setText(texts[1]);
            }
        }
        setView(layout);
        setGravity(gravity, 0, 0);
        show();
    }
}
