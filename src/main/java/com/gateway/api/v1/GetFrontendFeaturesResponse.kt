/*
 * Serializable response wrapper holding the list of frontend feature entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetFrontendFeaturesResponse(
    val features: List<GetFrontendFeaturesFeature>
)
