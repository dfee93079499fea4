/*
 * Holds one banner entry as a kotlinx.serialization data class, so JSON objects whose keys match
 * these property names decode into it and encode back.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Only id, title and color have no default, so decoding fails when any of them is missing; every
 * other property is nullable and becomes null when its key is absent.
 */
@Serializable
data class BannerItem (
    val id         : Int,
    val title      : String,
    val color      : String,
    val promoactionId: String?        = null,
    val promoactionLanding: String?        = null,
    val urlForSite : String?        = null,
    val urlForSiteMobile : String?        = null,
    val imgForSite : String?        = null,
    val imgForSiteMobile : String?        = null,
    val imgForSiteResample : String?        = null,
    val imgForSiteMobileResample : String?        = null,
    val redesignBanner : String?        = null,
    val redesignBannerMob : String?        = null,
    val startRowToShow : String?        = null,
    val startRowToShowMob : String?        = null,
    val advtReference : String?        = null,
    val advtText : String?        = null,
)
