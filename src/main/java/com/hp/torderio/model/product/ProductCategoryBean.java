/*
 * Stores one product category as a row of Room's ProductCategoryBean table, keyed by id. Two
 * fields need type converters, since Room cannot store a Map or a List column by itself. images, a
 * string-to-string map, goes through CategoryImageTypeConvert, and tags, a list of strings, goes
 * through ListStringConverter.
 */
package com.hp.torderio.model.product;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.hp.torderio.db.converts.CategoryImageTypeConvert;
import com.hp.torderio.db.converts.ListStringConverter;

import java.util.List;
import java.util.Map;

@Entity
public class ProductCategoryBean {
    /**
     * Room requires a String primary key to be marked NonNull; unlike the other fields, id has no
     * accessors and is set directly.
     */
    @NonNull
    @PrimaryKey
    public String id;
    private String name;
    private String normal_icon;
    private String redirect_url;
    private String hover_icon;
    @TypeConverters(CategoryImageTypeConvert.class)
    private Map<String, String> images;
    @TypeConverters(ListStringConverter.class)
    private List<String> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormal_icon() {
        return normal_icon;
    }

    public void setNormal_icon(String normal_icon) {
        this.normal_icon = normal_icon;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getHover_icon() {
        return hover_icon;
    }

    public void setHover_icon(String hover_icon) {
        this.hover_icon = hover_icon;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
