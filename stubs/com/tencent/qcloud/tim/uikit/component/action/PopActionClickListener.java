// Stand-in for TUIKit's popup menu action listener, which can't be had.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
