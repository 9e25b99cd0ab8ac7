package com.hp.torderio.model.user;

import com.hp.torderio.model.BaseResponse;

/** The answer of the privacy agreement check (check_agreement_v2). */
public class PrivacyAgreementConfigResponse extends BaseResponse<Object> {
}
