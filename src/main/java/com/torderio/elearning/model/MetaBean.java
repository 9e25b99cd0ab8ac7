/*
 * Wraps a single string value in a private field named String.
 */
package com.torderio.elearning.model;

public class MetaBean {

    private String String;

    public String getString() {
        return String;
    }

    public void setString(String String) {
        this.String = String;
    }
}
