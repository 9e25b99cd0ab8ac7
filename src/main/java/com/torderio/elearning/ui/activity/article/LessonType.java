package com.torderio.elearning.ui.activity.article;

/**
 * @Description :  系列课程类型，系列课程，单课程，场景课程
 */
public enum LessonType {

    /**
     * Lesson kinds; each constant's meaning is in its trailing comment.
     */
    SERIES,//系列课程
    PDF,//PDF课程
    SCENE,//场景课程
    READING, //话术课程
    FOLLOWING,//语音课程
    VIDEO,//视频课程
    QUIZ,//quiz 课程
    CERTIFICATE,//证书
    MEDAL;//勋章

}
