/*
 * Request for sending a message to a room: a top-level room_id plus a BodyBean with the text, a
 * room_id, the user name and a direct seller id. The outer room_id and the body's room_id are
 * separate fields, and setting one never updates the other, so callers fill in each one they need.
 */
package mk.mkimlibrary.model;

import java.io.Serializable;

public class SendMessageRequest implements Serializable {

    private SendMessageRequest.BodyBean body;
    private String room_id;

    public SendMessageRequest.BodyBean getBody() {
        return body;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setBody(SendMessageRequest.BodyBean body) {
        this.body = body;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    /**
     * Mutable holder whose four strings start as null until their setters run; no value is
     * checked.
     */
    public static class BodyBean {
        private String message;
        private String room_id;
        private String user_name;
        private String direct_seller_id;

        public String getDirect_seller_id() {
            return direct_seller_id;
        }

        public String getMessage() {
            return message;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setDirect_seller_id(String direct_seller_id) {
            this.direct_seller_id = direct_seller_id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
