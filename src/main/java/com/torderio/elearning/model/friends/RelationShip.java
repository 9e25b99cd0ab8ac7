/*
 * Holds a customer id and two integer statuses, each bound to the JSON key of the same name
 * through Gson's SerializedName. Implementing Serializable lets instances pass through Java
 * serialization as a whole.
 */
package com.torderio.elearning.model.friends;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelationShip implements Serializable {

  @SerializedName("customerId")
  private String customerId;

  @SerializedName("followedByStatus")
  private int followedByStatus;

  @SerializedName("followsStatus")
  private int followsStatus;

  public String getCustomerId() {
    return customerId;
  }

  public int getFollowedByStatus() {
    return followedByStatus;
  }

  public int getFollowsStatus() {
    return followsStatus;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setFollowedByStatus(int followedByStatus) {
    this.followedByStatus = followedByStatus;
  }

  public void setFollowsStatus(int followsStatus) {
    this.followsStatus = followsStatus;
  }
}
