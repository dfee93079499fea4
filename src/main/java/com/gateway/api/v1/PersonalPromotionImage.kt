/*
 * Serializable record of four required image variant strings; decoding needs all four present.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PersonalPromotionImage(
    val thumbnail: String,
    val medium: String,
    val fullSize: String,
    val mediumLossy: String
)
