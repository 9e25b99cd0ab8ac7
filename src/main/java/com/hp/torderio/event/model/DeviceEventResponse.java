package com.hp.torderio.event.model;

/** The id the server keeps for this device. */
public class DeviceEventResponse {
    public String id;
}
