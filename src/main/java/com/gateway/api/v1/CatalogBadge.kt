/*
 * Serializable badge payload with an optional nested tooltip and modal.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if backgroundColor or title is missing; every other key may be absent and becomes
 * null.
 */
@Serializable
data class CatalogBadge(
    val backgroundColor: String,
    val title: String,
    val id: Long? = null,
    val tooltip: CatalogBadgeTooltip? = null,
    @SerialName("web_link") val webLink: String? = null,
    val deeplink: String? = null,
    val modal: CatalogBadgeModal? = null,
    @SerialName("banner_url") val bannerUrl: String? = null,
)
