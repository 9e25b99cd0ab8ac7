/*
 * Lists the three user types: SpecialUser, JuniorStar and SuperStar.
 */
package com.torderio.elearning.model.user;

public enum UserType {
    SpecialUser,JuniorStar,SuperStar
}
