/*
 * Holds a numeric code, which is also a public field, plus one long data value that is stored and
 * returned unchanged.
 */
package com.hp.torderio.model.upload;

public class ClockTimeResponse {

    public int code;
    private long data;

    public int getCode() {
        return code;
    }

    public long getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(long data) {
        this.data = data;
    }
}
