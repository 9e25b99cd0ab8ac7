package com.torderio.elearning.model.message;

import java.util.ArrayList;
import java.util.List;

/** Asks for the learning status of these lessons, series or courses. */
public class MessageStatusRequest {
    private List<String> ids = new ArrayList<>();

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
