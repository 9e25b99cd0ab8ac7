package com.hp.torderio.model;

/**
 * A chat sign-in: the IM user id and its signature (user_sig) for the chat service.
 */
public class TUiKitSignResponse extends BaseResponse<TUiKitSignResponse.Sign> {
    public static class Sign {
        public String user_id;
        public String user_sig;
    }
}
