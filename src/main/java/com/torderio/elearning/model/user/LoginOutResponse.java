/*
 * Logout reply holding a boolean result flag and an integer code, and extending DBFlow's
 * BaseModel.
 */
package com.torderio.elearning.model.user;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LoginOutResponse extends BaseModel {

    private boolean data;
    private int code;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
