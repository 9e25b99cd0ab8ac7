package com.torderio.elearning.ui.activity.article;

/**
 * @Description :  指定推荐内容类型
 */
public enum RecommondType {

    COURSE,//课程
    SERIES,//系列课程
    SERIES_LESSON,//系列课程下的课程
    LESSON,//课程、可以是系列也可单独课程
    EXTERNAL_LINK,//外部链接
    SCRIPT,
    SUBJECT;//专题

}
