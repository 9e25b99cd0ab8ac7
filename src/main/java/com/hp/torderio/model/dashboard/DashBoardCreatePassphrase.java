package com.hp.torderio.model.dashboard;

/** A generated share passphrase: ret_code 0 on success, then short_code is the passphrase. */
public class DashBoardCreatePassphrase {
    public int ret_code = -1;
    public String ret_message;
    public String short_code;
}
