// Stand-in for the Tencent IM SDK (v2), which can't be had: the signed-in user's profile is kept on
// the IM server (the stub server's /im routes) through the UI kit's client.
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.HashMap;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("user_id", TUIKit.getLoginUser());
        body.put("nickname", info.getNickName());
        body.put("face_url", info.getFaceUrl());
        body.put("signature", info.getSelfSignature());
        TUIKit.server().call("POST", "/profile", body, result -> {
            if (result.error == null) callback.onSuccess();
            else callback.onError(result.code, result.error);
        });
    }
}
