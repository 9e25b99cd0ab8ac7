package com.hp.torderio.basebusiness.model;

/** The JSON a page hands the web view's bridge handlers (the link of the article to open). */
public class JsBridgeDataModel {
    private String link;

    public String getLink() {
        return link;
    }
}
