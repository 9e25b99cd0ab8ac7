package com.hp.torderio.model.dashboard;

/** The seller's shop QR code: the link it encodes. */
public class ShopQRCodeResponse {
    public String qr_code_url;
}
