package com.hp.torderio.model.dashboard;

/** The answer to saving the e-card: the saved card. */
public class ECardSaveResponse extends com.hp.torderio.model.BaseResponse<ECardResponse.EcardBaseInfoBean> {
}
