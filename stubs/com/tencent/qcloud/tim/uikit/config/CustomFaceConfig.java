// Stand-in for TUIKit's emoji settings, which can't be had: nothing to set.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
