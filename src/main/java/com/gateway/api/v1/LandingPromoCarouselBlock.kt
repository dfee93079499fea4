/*
 * Serializable landing carousel block with an id and device and SEO flags; a missing title decodes
 * as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingPromoCarouselBlock(
    val id: String,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val isSeo: Boolean,
    val title: String? = null,
)
