/*
 * Serializable response body wrapping a required list of HappyClubBanner items under the banners
 * key.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HappyClubBannersResponse(
    val banners: List<HappyClubBanner>
)
