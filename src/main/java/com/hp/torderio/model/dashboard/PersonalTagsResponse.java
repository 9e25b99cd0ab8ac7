package com.hp.torderio.model.dashboard;

/** The personal tags (ecard_api_tag); no field of it is read. */
public class PersonalTagsResponse {
}
