/*
 * Shared string key constants for user info, password, account, auto-login and logout flags, chat
 * user ID, room, icon URL and chat info.
 */
package com.mk.tuikit.utils;

public class Constants {

    public final static String USERINFO = "userInfo";
    public final static String PWD = "password";
    public final static String LOGOUT = "logout";
    public static String CHAT_USER_ID = "chat_user_id";
    public final static String ACCOUNT = "account";
    public static final String AUTO_LOGIN = "auto_login";

    public static final String ROOM = "room";
    public static final String ICON_URL = "icon_url";

    public static final String CHAT_INFO = "chatInfo";
}
