/*
 * Holds the phone info the carrier SDK reports before one-key sign-in, as a plain bean with
 * getters and setters that pass values through unchanged.
 */
package com.hp.torderio.model.login;

/**
 * The carrier SDK's phone info (JSON): the masked number and the carrier's agreement.
 */
public class PrefetchOneKeyLoginModel {
    private String number;
    /**
     * protocolName and protocolUrl travel together: the name of the carrier's agreement and the
     * address for it, both kept as the SDK gives them.
     */
    private String protocolName;
    private String protocolUrl;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
