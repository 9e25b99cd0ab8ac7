package com.torderio.elearning.model.my;

import java.util.List;

/** Asks which of these downloaded lessons may be exported. */
public class ExportAbleRequest {
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
