package com.torderio.elearning.model.user;

import java.util.List;

/** The user ids whose avatars are asked for. */
public class UserAvatarBatchRequest {
    private List<String> id;

    public List<String> getId() {
        return id;
    }

    public void setId(List<String> id) {
        this.id = id;
    }

}
