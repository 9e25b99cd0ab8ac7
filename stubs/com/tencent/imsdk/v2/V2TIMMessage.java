// Stand-in for the Tencent IM SDK (v2) message, which can't be had: a message as the IM server
// (the stub server's /im routes) stores it.
package com.tencent.imsdk.v2;

/**
 * Unlike the SDK's message, its fields are public and are filled straight from the IM server's
 * JSON by ImServer.toMessage.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    public long seq;
    public String msgID;
    public String sender;
    public String userID;
    public String groupID;
    public String nickName;
    public String friendRemark;
    public String faceUrl;
    public int elemType;
    public String text;
    public String data;
    public String imageUrl;
    public long timestamp;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getElemType() {
        return elemType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMCustomElem getCustomElem() {
        return new V2TIMCustomElem(data == null ? new byte[0] : data.getBytes());
    }
}
