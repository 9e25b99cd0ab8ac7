package com.torderio.elearning.voice;

/** Why a voice could not be played or recorded; setMsg adds the detail. */
public enum VoiceError {
    NullUrl,
    MediaError;

    private String msg;

    public VoiceError setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getMsg() {
        return msg;
    }
}
