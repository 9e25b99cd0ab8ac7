/*
 * Logout request that adds no fields to BaseRequest.
 */
package com.torderio.elearning.model.user;

import com.torderio.elearning.model.BaseRequest;

public class LoginOutRequest extends BaseRequest {
}
