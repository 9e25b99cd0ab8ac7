/*
 * Holds a customer summary: numeric id, available points, order and voucher counts, a hostess
 * flag, and nickname, phone and avatar strings. It is a plain mutable holder with no validation.
 */
package com.hp.torderio.model.tuikit;

public class UserInformationResponse {

    /**
     * All numeric and boolean fields are primitives, so unset values read as 0 or false, never
     * null; only the three strings can be null.
     */
    private int customer_available_point;
    /**
     * customer_id is a long, so ids beyond the int range fit.
     */
    private long customer_id;
    private String head_img;
    private boolean is_hostess;
    private String nick_name;
    private int order_total_count;
    private String phone;
    private int voucher_total_count;

    public int getCustomer_available_point() {
        return customer_available_point;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * Uses the get prefix rather than is, so the accessor name is getIs_hostess.
     */
    public boolean getIs_hostess() {
        return is_hostess;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getOrder_total_count() {
        return order_total_count;
    }

    public String getPhone() {
        return phone;
    }

    public int getVoucher_total_count() {
        return voucher_total_count;
    }

    public void setCustomer_available_point(int customer_available_point) {
        this.customer_available_point = customer_available_point;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setIs_hostess(boolean is_hostess) {
        this.is_hostess = is_hostess;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOrder_total_count(int order_total_count) {
        this.order_total_count = order_total_count;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVoucher_total_count(int voucher_total_count) {
        this.voucher_total_count = voucher_total_count;
    }
}
