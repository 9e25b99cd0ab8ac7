package com.hp.torderio.model.user;

/** A direct seller's record. */
public class DirectSellerResponse {
    public String direct_seller_id;
    public String direct_seller_flag;
}
