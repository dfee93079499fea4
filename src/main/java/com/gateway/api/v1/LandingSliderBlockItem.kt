/*
 * Serializable slider item; only imageUrl and openNewTab are required, and the other fields
 * default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingSliderBlockItem(
    val imageUrl: String,
    val openNewTab: Boolean,
    val imageForMobileUrl: String? = null,
    val linkUrl: String? = null,
    val linkId: String? = null,
)
