// Stand-in for the Tencent IM SDK (v2) settings, which can't be had: nothing to set.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
