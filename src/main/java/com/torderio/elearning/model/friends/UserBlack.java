/*
 * Pairs a user id with a boolean flag, both filled from JSON keys of the same name through Gson's
 * SerializedName.
 */
package com.torderio.elearning.model.friends;

import com.google.gson.annotations.SerializedName;

public class UserBlack {

  @SerializedName("userId")
  private String userId;

  @SerializedName("isBlackUser")
  private boolean isBlackUser;

  public String getUserId() {
    return this.userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * The getter repeats the Is prefix because the field itself is already named isBlackUser.
   */
  public boolean isIsBlackUser() {
    return this.isBlackUser;
  }

  public void setIsBlackUser(boolean isBlackUser) {
    this.isBlackUser = isBlackUser;
  }
}
