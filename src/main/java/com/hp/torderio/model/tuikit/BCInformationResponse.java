/*
 * Holds a profile record: names and nickname, phone, images, signature, store status, tags, a
 * workshop address, and two location sets of province, county and city, one for registration and
 * one for residence. It is a plain mutable holder with a getter and setter per field and no
 * validation. Every field uses a reference type, so any of them can be null, including the id and
 * the two flags.
 */
package com.hp.torderio.model.tuikit;

import java.util.List;

public class BCInformationResponse {

    private String back_ground_template_url;
    /**
     * Boxed Long, so a missing id stays null; unboxing it to long throws NullPointerException.
     */
    private Long contact_id;
    private String first_name;
    private String head_image_url;
    /**
     * Boxed Booleans hold three states: true, false, and null when unset.
     */
    private Boolean is_employee;
    private Boolean is_test_bc;
    private String last_name;
    private String nick_name;
    private String phone_number;
    /**
     * The register_ fields and the resident_ fields form two separate province, county and city
     * sets; setting one set leaves the other untouched.
     */
    private String register_city;
    private String register_county;
    private String register_province;
    private String resident_city;
    private String resident_county;
    private String resident_province;
    private String signature;
    private String store_status;
    /**
     * Stored and returned as the same list reference, with no copy made.
     */
    private List<String> tags;
    private String work_shop_address;

    public String getBack_ground_template_url() {
        return back_ground_template_url;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getHead_image_url() {
        return head_image_url;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getRegister_city() {
        return register_city;
    }

    public String getRegister_county() {
        return register_county;
    }

    public String getRegister_province() {
        return register_province;
    }

    public String getResident_city() {
        return resident_city;
    }

    public String getResident_county() {
        return resident_county;
    }

    public String getResident_province() {
        return resident_province;
    }

    public String getSignature() {
        return signature;
    }

    public String getStore_status() {
        return store_status;
    }

    /**
     * Returns the stored list itself, so edits through it change this object's tags, and it may be
     * null.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getWork_shop_address() {
        return work_shop_address;
    }

    /**
     * Returns a Boolean, not a boolean; using it directly in an if throws NullPointerException
     * when the value is null, while Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean isIs_employee() {
        return is_employee;
    }

    public Boolean isIs_test_bc() {
        return is_test_bc;
    }

    public void setBack_ground_template_url(String back_ground_template_url) {
        this.back_ground_template_url = back_ground_template_url;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setHead_image_url(String head_image_url) {
        this.head_image_url = head_image_url;
    }

    public void setIs_employee(Boolean is_employee) {
        this.is_employee = is_employee;
    }

    public void setIs_test_bc(Boolean is_test_bc) {
        this.is_test_bc = is_test_bc;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setRegister_city(String register_city) {
        this.register_city = register_city;
    }

    public void setRegister_county(String register_county) {
        this.register_county = register_county;
    }

    public void setRegister_province(String register_province) {
        this.register_province = register_province;
    }

    public void setResident_city(String resident_city) {
        this.resident_city = resident_city;
    }

    public void setResident_county(String resident_county) {
        this.resident_county = resident_county;
    }

    public void setResident_province(String resident_province) {
        this.resident_province = resident_province;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStore_status(String store_status) {
        this.store_status = store_status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setWork_shop_address(String work_shop_address) {
        this.work_shop_address = work_shop_address;
    }
}
