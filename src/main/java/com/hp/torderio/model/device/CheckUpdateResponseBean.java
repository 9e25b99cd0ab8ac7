/*
 * Room entity holding an update-check result made of a status, a download URL and a message, keyed
 * by a non-null string id. Room reaches the private fields through their getters and setters and
 * reads id directly as a public field. toString prints all four values.
 */
package com.hp.torderio.model.device;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CheckUpdateResponseBean {
    /**
     * id has no setter and must be assigned directly before insert, since a null primary key is
     * rejected by Room.
     */
    @NonNull
    @PrimaryKey
    public String id;
    /**
     * Stored as free text; the class applies no check on which status values are allowed.
     */
    private String client_status;//强制更新或非强制更新
    private String update_url;//下载的url地址
    private String update_message;//更新内容介绍

    public String getClient_status() {
        return client_status;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setClient_status(String client_status) {
        this.client_status = client_status;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    @Override
    public String toString() {
        // client_status is printed without quotes while the other string fields are quoted.
        return "CheckUpdateResponseBean{" +
                "id='" + id + '\'' +
                ", client_status=" + client_status +
                ", update_url='" + update_url + '\'' +
                ", update_message='" + update_message + '\'' +
                '}';
    }
}
