package com.hp.torderio.model.dashboard;

/** The answer to an e-card save (ecard_api); no field of it is read. */
public class ECardSaveResponse {
}
