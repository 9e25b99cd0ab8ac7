package com.hp.torderio.model.dashboard;

/** The answer to making an uploaded avatar public (ecard_api_s3_setpublic); no field of it is read. */
public class AvatarSetPublicResponse {
}
