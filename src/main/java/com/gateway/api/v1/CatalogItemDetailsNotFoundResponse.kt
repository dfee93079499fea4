/*
 * Serializable error body carrying one required, non-null text message field.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemDetailsNotFoundResponse(
    val message: String
)
