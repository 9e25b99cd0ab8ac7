/*
 * Holds a user's star-level attributes, a customer id and a role, as a DBFlow model whose table
 * mapping is StarUser_Table.
 */
package com.torderio.elearning.model.user;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 用户星级属性
 */
public class StarUser extends BaseModel {

    /**
     * JSON names this field userId, while the table column keeps the name customerId.
     */
    @SerializedName("userId")
    public String customerId;

    private String role;

    public String getCustomerId() {
        return customerId;
    }

    public String getRole() {
        return role;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
