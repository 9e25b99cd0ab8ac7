/*
 * Joins a banner's id, image URL, schema URI and lock tips with '#' into one identity key.
 */
package com.mk.module.dashboard.ui.adapter

import com.hp.torderio.model.dashboard.ECollegeDashBoardNewListResponse

val bannerKeySelector = { banner: ECollegeDashBoardNewListResponse.DataBean.BannersBean ->
    "${banner.id}#${banner.image_url}#${banner.schema_uri}#${banner.lock_tips}"
}
