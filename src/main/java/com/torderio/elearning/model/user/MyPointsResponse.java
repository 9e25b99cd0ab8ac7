/*
 * Holds the course API's answer with the user's current point balance, inside the BaseResponseDto
 * envelope.
 */
package com.torderio.elearning.model.user;

/** The user's points. */
public class MyPointsResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an unset balance reads as 0.
         */
        private int points;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

    }
}
