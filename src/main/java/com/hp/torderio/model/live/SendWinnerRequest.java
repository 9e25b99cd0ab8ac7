/*
 * Carries a lucky-draw winner's form as a write-only body: callers fill it through the setters,
 * and with no getters the private fields are read only by whatever serializes the object.
 */
package com.hp.torderio.model.live;

/** The contact details a lucky-draw winner sends. */
public class SendWinnerRequest {
    private int lucky_draw_id;
    private String user_name;
    private String phone_number;
    private String address;

    public void setLucky_draw_id(int lucky_draw_id) {
        this.lucky_draw_id = lucky_draw_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
