package com.hp.torderio.event.model;

/**
 * Reply of the device events (nothing is read from it).
 */
public class DeviceEventResponse {
}
