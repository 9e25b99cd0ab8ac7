/*
 * Holds avatar URLs keyed by user id, inside the BaseResponseDto envelope.
 */
package com.torderio.elearning.model.user;

import java.util.Map;

/** Avatar URLs by user id. */
public class UserAvatarBatchResponse extends BaseResponseDto {
    /**
     * Looking up an id missing from the map gives null.
     */
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

}
