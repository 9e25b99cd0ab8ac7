package com.mk.lib.libcheckupdate.model;

/** The update service's answer to a version check, handed to the check's callback. */
public class MobileUpdateResponse {
}
