/*
 * Holds the course API's answer with the user's learning achievements: counts of lessons, articles
 * and certificates plus a ranking, inside the BaseResponseDto envelope.
 */
package com.torderio.elearning.model.my;

import com.torderio.elearning.model.user.BaseResponseDto;

/** Counts of learned lessons, articles and certificates, and the rank. */
public class MyLearnAchievementResponse extends BaseResponseDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The three counts and ranking are primitive ints, so any value never set reads as 0.
         */
        private int lesson_num;
        private int article_num;
        private int certificate_num;
        /**
         * An unset ranking also reads as 0, which a caller cannot tell apart from a real value of
         * 0.
         */
        private int ranking;

        public int getLesson_num() {
            return lesson_num;
        }

        public void setLesson_num(int lesson_num) {
            this.lesson_num = lesson_num;
        }

        public int getArticle_num() {
            return article_num;
        }

        public void setArticle_num(int article_num) {
            this.article_num = article_num;
        }

        public int getCertificate_num() {
            return certificate_num;
        }

        public void setCertificate_num(int certificate_num) {
            this.certificate_num = certificate_num;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

    }
}
