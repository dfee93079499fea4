/*
 * Serializable landing-content record; all four fields default to null when absent from the
 * decoded input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingContentBaseResponse(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val webUrl: String? = null
)
