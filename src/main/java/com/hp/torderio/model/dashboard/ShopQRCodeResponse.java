package com.hp.torderio.model.dashboard;

/**
 * Answer of the shop QR code request (the personal card page); the course speed dialog only
 * prints it.
 */
public class ShopQRCodeResponse {
}
