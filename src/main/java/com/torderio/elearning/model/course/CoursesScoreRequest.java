package com.torderio.elearning.model.course;

/** A rating of a lesson: stars, the picked tags, a comment. */
public class CoursesScoreRequest {
    public int rating;
    public String ratingTag;
    public String resourceId;
    public int type;
    public String comment;
}
