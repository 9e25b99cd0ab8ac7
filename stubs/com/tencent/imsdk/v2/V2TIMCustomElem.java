// Stand-in for the Tencent IM SDK (v2) custom message body, which can't be had.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    public V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
