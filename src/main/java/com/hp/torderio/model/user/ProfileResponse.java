/*
 * Holds a user profile reply as public snake_case fields: the contact, customer and union ids,
 * mobile, nickname, and OAuth nickname and head image.
 */
package com.hp.torderio.model.user;

/** The rc-app user profile (rcAppEndpoint.user_profile). */
public class ProfileResponse {
    public String contact_id;
    public String customer_id;
    public String union_id;
    public String mobile;
    public String nick_name;
    public String oauth_head_img_url;
    public String oauth_nick_name;
}
