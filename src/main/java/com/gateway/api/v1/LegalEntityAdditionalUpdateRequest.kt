/*
 * Serializable request carrying one required string, additionalAggr, which has no default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityAdditionalUpdateRequest(
    val additionalAggr: String
)
