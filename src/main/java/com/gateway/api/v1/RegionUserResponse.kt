/*
 * Serializable pair of integer region ids: addressRegionId and domainRegionId.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RegionUserResponse(
    val addressRegionId: Int,
    val domainRegionId: Int
)
