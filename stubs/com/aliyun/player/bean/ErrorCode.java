/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING_TIMEOUT(0x20010001),
    ERROR_NETWORK_CONNECT_TIMEOUT(0x20030002),
    ERROR_DATASOURCE_EMPTYURL(0x20070001),
    LICENSE_ERROR_INVALID(0x20160001),
    LICENSE_ERROR_UNKNOWN(0x20160002),
    PREMIUM_LICENSE_ERROR_INVALID(0x20160003);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
