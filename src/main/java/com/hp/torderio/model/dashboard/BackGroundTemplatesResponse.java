package com.hp.torderio.model.dashboard;

/** The e-card background templates (ecard_api v1/backgroundtemplates); no field of it is read. */
public class BackGroundTemplatesResponse {
}
