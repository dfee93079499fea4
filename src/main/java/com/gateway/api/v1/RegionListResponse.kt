/*
 * Serializable wrapper that holds Region records in one regions list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RegionListResponse(
    val regions: List<Region>
)
