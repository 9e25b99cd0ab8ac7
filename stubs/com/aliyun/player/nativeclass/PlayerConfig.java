/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mMaxDelayTime = 5000;
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
}
