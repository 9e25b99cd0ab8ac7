/*
 * Holds the result of finishing study: an int code, a message and a DataBean with the certificate
 * id and flag, medal, rating, score and share flags, points and a questionnaire url. The code must
 * be given at construction because the class has no no-argument constructor. message and data
 * start null.
 */
package com.torderio.elearning.model.article;

public class FinishStudyResponse {

    private DataBean data;
    private String message;
    private int code;

    /**
     * Stores code both by direct assignment and through setCode; either way, the field ends up
     * holding the argument.
     */
    public FinishStudyResponse(int code) {
        this.code = code;
        this.setCode(code);
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Flags default to false and points to 0, so a DataBean whose fields were never set reports no
     * certificate, no medal and zero points. certificate_id and questionnaire_url stay null until
     * set.
     */
    public static class DataBean {
        /**
         * has_certificate and certificate_id are set separately; nothing ties the flag to the id
         * being non-null.
         */
        private String certificate_id;
        private boolean has_certificate;
        private boolean has_medal;
        private boolean is_rating;
        private boolean is_score;
        private boolean is_share;
        private int points;
        private String questionnaire_url;

        public String getCertificate_id() {
            return certificate_id;
        }

        public int getPoints() {
            return points;
        }

        public String getQuestionnaire_url() {
            return questionnaire_url;
        }

        public boolean isHas_certificate() {
            return has_certificate;
        }

        public boolean isHas_medal() {
            return has_medal;
        }

        public boolean isIs_rating() {
            return is_rating;
        }

        public boolean isIs_score() {
            return is_score;
        }

        public boolean isIs_share() {
            return is_share;
        }

        public void setCertificate_id(String certificate_id) {
            this.certificate_id = certificate_id;
        }

        public void setHas_certificate(boolean has_certificate) {
            this.has_certificate = has_certificate;
        }

        public void setHas_medal(boolean has_medal) {
            this.has_medal = has_medal;
        }

        public void setIs_rating(boolean is_rating) {
            this.is_rating = is_rating;
        }

        public void setIs_score(boolean is_score) {
            this.is_score = is_score;
        }

        public void setIs_share(boolean is_share) {
            this.is_share = is_share;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setQuestionnaire_url(String questionnaire_url) {
            this.questionnaire_url = questionnaire_url;
        }
    }
}
