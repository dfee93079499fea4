/*
 * Serializable request carrying one required key with no default, so decoding fails when it is
 * absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetCartsRequest(
    val key: String
)
