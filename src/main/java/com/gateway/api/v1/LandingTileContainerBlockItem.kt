/*
 * Serializable landing tile with separate desktop and mobile sizes and images.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only the two colors default to null, so decoded input may omit them.
 */
@Serializable
data class LandingTileContainerBlockItem(
    val title: String,
    val tileSizeDesktop: Double,
    val tileSizeMobile: Double,
    val imageUrlDesktop: String,
    val imageUrlMobile: String,
    val link: String,
    val fullSizeView: Boolean,
    val colorTitle: String? = null,
    val colorTileCard: String? = null
)
