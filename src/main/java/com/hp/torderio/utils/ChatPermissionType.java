package com.hp.torderio.utils;

/**
 * Permission kinds for chat features; reordering the constants changes their ordinals.
 */
public enum ChatPermissionType {
    /**
     * 打电话
     */
    PHONE,
    /**
     * 日历权限
     */
    CALENDAR,
    /**
     * 访问相册
     */
    PHOTO,
    /**
     * 打开相机
     */
    CAMERA,
    /**
     * 麦克风
     */
    MICROPHONE,
    /**
     * 查询地址
     */
    LOCATION
}
