package com.hp.torderio.model.live;

/** Asks for a chat broker token for one live room. */
public class BrokerTokenReqest {
    private String room_id;

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
