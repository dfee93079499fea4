package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Rules for stamp promotions
 */
@Serializable
data class StampsRules(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null
)
