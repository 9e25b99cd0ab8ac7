package com.hp.torderio.model.user;

import com.hp.torderio.model.BaseResponse;

/** The answer of the user language change. */
public class SetUserLanguageResponse extends BaseResponse<Object> {
}
