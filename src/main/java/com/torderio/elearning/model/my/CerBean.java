/*
 * Holds one certificate record with English and local names, a long time value, a URL and a string
 * id, each reached through a plain getter and setter with no checks. It implements Serializable,
 * so an instance can go through standard Java serialization as a whole.
 */
package com.torderio.elearning.model.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CerBean implements Serializable {

    /**
     * certificate_en_name : Silver certificate
     * certificate_name : 银章
     * certificate_time : 1502952455000
     * certificate_url :
     * id : 1
     */

    private String certificate_en_name;
    /**
     * Gson reads the JSON key named here. It matches the field name, so renaming the field keeps
     * the same key.
     */
    @SerializedName("certificate_name")
    private String certificate_name;
    /**
     * A long, because numeric values like the sample above exceed int range. A missing key leaves
     * it 0.
     */
    private long certificate_time;
    private String certificate_url;
    /**
     * Kept as a string even though the sample shows a number, so compare ids as text.
     */
    private String id;

    public String getCertificate_en_name() {
        return certificate_en_name;
    }

    public String getCertificate_name() {
        return certificate_name;
    }

    public long getCertificate_time() {
        return certificate_time;
    }

    public String getCertificate_url() {
        return certificate_url;
    }

    public String getId() {
        return id;
    }

    public void setCertificate_en_name(String certificate_en_name) {
        this.certificate_en_name = certificate_en_name;
    }

    public void setCertificate_name(String certificate_name) {
        this.certificate_name = certificate_name;
    }

    public void setCertificate_time(long certificate_time) {
        this.certificate_time = certificate_time;
    }

    public void setCertificate_url(String certificate_url) {
        this.certificate_url = certificate_url;
    }

    public void setId(String id) {
        this.id = id;
    }
}
