package com.hp.torderio.model.dashboard;

/** An e-card save request (ecard_api); no field of it is set by its callers. */
public class ECardSaveRequest {
}
