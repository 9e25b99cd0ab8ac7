package com.hp.torderio.service.model;

/** One page of the current activity's page stack as a web page sees it. */
public class StackNode {
    public String pageId;
    public String uuid;
    public String flag;

    public StackNode(String pageId, String uuid, String flag) {
        this.pageId = pageId;
        this.uuid = uuid;
        this.flag = flag;
    }
}
