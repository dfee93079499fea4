/*
 * Wraps a required, non-null list of banners for JSON serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class GetAdhwebBannerResponse(
    @SerialName(value = "banners")
    public val banners: List<BannerItem>,
)
