/*
 * Holds one public string, appPosition, reachable directly or through its getter and setter.
 */
package com.torderio.elearning.model.device;

public class AppPositionRequest {
    public String appPosition;

    public String getAppPosition() {
        return appPosition;
    }

    public void setAppPosition(String appPosition) {
        this.appPosition = appPosition;
    }
}
