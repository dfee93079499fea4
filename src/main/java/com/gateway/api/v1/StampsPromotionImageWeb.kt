/*
 * Same four nullable, null-defaulted image fields as StampsPromotionImage, declared as its own
 * separate serializable type.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StampsPromotionImageWeb(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null,
)
