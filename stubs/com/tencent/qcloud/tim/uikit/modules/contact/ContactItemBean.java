// Stand-in for TUIKit's contact row, which can't be had.
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

public class ContactItemBean implements Serializable {
    private String id;
    private String remark;
    private String nickname;

    public ContactItemBean(String id, String remark, String nickname) {
        this.id = id;
        this.remark = remark;
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }
}
