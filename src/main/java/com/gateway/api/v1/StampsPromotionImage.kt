/*
 * Serializable holder of four nullable image strings; any key missing from the input decodes to
 * null through the defaults.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StampsPromotionImage(
    val thumbnail: String? = null,
    val medium: String? = null,
    val fullSize: String? = null,
    val mediumLossy: String? = null,
)
