package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

/**
 * Тело ответа nearest-hub — список ближайших хабов.
 */
@Serializable
internal class NearestHubBody(
    val hubs: List<Counted> = emptyList(),
)
