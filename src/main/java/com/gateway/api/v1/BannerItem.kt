/*
 * Holds one banner as an immutable kotlinx.serialization record: id, title and color, plus
 * optional links, images, layout rows and advertising text, all kept as strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only id, title and color have no default, so decoding fails when any of them is missing; every
 * other absent key decodes to null.
 */
@Serializable
data class BannerItem(
    val id: Int,
    val title : String,
    val color : String,
    val promoactionId : String? = null,
    val promoactionLanding: String? = null,
    val urlForSite: String? = null,
    val urlForSiteMobile: String? = null,
    val imgForSite: String? = null,
    val imgForSiteMobile: String? = null,
    val imgForSiteResample: String? = null,
    val imgForSiteMobileResample: String? = null,
    val redesignBanner: String? = null,
    val redesignBannerMob: String? = null,
    val startRowToShow: String? = null,
    val startRowToShowMob: String? = null,
    val advtReference: String? = null,
    val advtText: String? = null
)
