package com.torderio.elearning.ui.activity.article;

/**
 * @Description :  指定课程类型,热点课程、等级课程
 */
public enum CourseType {

    /**
     * Two course kinds: hot courses and level courses.
     */
    HEAT,//热点课程
    LEVEL;//等级课程

}
