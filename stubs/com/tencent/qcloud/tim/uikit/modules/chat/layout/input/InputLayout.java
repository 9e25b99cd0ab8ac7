// Stand-in for TUIKit's chat input bar, which can't be had: a text field with a send button, and a
// "more" button that shows the panel the chat screen puts in (replaceMoreInput).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.hp.torderio.utils.PermissionHelper;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * disableEmojiInput ignores its argument in this stub and changes nothing, unlike TUIKit, where it
 * hides the emoji button of the input bar.
 */
public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface onStartActivityListener {
        boolean handleStartGroupLiveActivity();

        void onStartGroupMemberSelectActivity();
    }

    public MessageHandler mMessageHandler;
    private onStartActivityListener startActivityListener;
    private final EditText text;
    private final FrameLayout morePanel;
    private BaseInputFragment moreFragment;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        morePanel = new FrameLayout(context);
        LinearLayout bar = new LinearLayout(context);
        text = new EditText(context);
        text.setId(R.id.chat_message_input);
        bar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setId(R.id.more_btn);
        more.setText("+");
        more.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        bar.addView(more);
        Button send = new Button(context);
        send.setId(R.id.send_btn);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String s = text.getText().toString().trim();
            if (s.isEmpty() || mMessageHandler == null) return;
            mMessageHandler.sendMessage(MessageInfoUtil.buildTextMessage(s));
            text.setText("");
        });
        bar.addView(send);
        addView(bar);
        morePanel.setId(R.id.more_groups);
        morePanel.setVisibility(GONE);
        addView(morePanel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The panel belongs to the page that shows this bar (its child fragments), not to the activity's page stack.
        if (moreFragment != null && !moreFragment.isAdded()) {
            FragmentManager.findFragment(this).getChildFragmentManager().beginTransaction()
                    .replace(morePanel.getId(), moreFragment).commitAllowingStateLoss();
        }
    }

    public void replaceMoreInput(BaseInputFragment fragment) {
        moreFragment = fragment;
        if (isAttachedToWindow()) onAttachedToWindow();
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        this.startActivityListener = listener;
    }

    public void disableEmojiInput(boolean disable) {
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        morePanel.setVisibility(GONE);
    }

    public void startCapture() {
        if (getContext() instanceof Activity) {
            try {
                ((Activity) getContext()).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1011);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void checkPermissionSendPhoto(int requestCode, PermissionHelper.PermissionCallback callback) {
        if (PermissionHelper.hasPermission(getContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            callback.getPermissionSuccess(requestCode);
        } else {
            callback.getPermissionFail(requestCode);
        }
    }
}
