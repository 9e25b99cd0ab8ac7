package com.hp.torderio.model.dashboard;

/** The seller's shop QR code: the link it encodes. */
/**
 * Answer of the shop QR code request (the personal card page): the link the code encodes. The
 * course speed dialog only prints it.
 */
public class ShopQRCodeResponse {
    public String qr_code_url;
}
