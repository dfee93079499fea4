package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Хабы
 */
@Serializable
data class NearestHubResponse (
    val hubs: List<Hub>
)
