/*
 * Serializable reply with one required result string; decoding fails when that field is missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class PromoCodeDeleteResponse(
    public val result: String,
)
