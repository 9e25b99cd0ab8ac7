package com.hp.torderio.model.live;

/** Answer to a registration or a winner form: result true when accepted, else a message. */
public class WinnerResponse {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
