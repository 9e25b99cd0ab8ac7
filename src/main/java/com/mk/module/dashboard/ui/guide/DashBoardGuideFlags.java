/*
 * Holds one process-wide, mutable static flag for pausing dashboard auto-scroll; the singleton
 * instance carries no state.
 */
package com.mk.module.dashboard.ui.guide;

import org.jetbrains.annotations.NotNull;

/**
 * Dashboard 引导相关运行时状态等开关
 */
public final class DashBoardGuideFlags {

    @NotNull
    public static final DashBoardGuideFlags INSTANCE = new DashBoardGuideFlags();

    private DashBoardGuideFlags() {}

    /** 是否暂停自动滚动 */
    public static boolean autoScrollPaused = false;
}
