/*
 * Plain data holder for a custom message's JSON. Field names follow the JSON keys, snake case
 * included. Nothing in this class fills the fields; they are only read through getters.
 */
package com.mk.tuikit.model;

/**
 * The JSON of a custom chat message: a product card ("link_product", as SendProductBean sends it)
 * or a formula card ("link_formula").
 */
public class CustomHelloMessage {
    /**
     * version and businessID are public and read directly, while every other field is private and
     * has a getter.
     */
    public int version;
    public String businessID;
    private String type;
    private String title;
    private String thumbnail;
    private String thumbnail_tip;
    private String desc;
    private String product_sku;
    private String retail_price;
    private String suggest_retail_price;
    private String formula_id;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnail_tip() {
        return thumbnail_tip;
    }

    public String getDesc() {
        return desc;
    }

    public String getProduct_sku() {
        return product_sku;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public String getSuggest_retail_price() {
        return suggest_retail_price;
    }

    public String getFormula_id() {
        return formula_id;
    }
}
