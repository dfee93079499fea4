/*
 * Desk reply model; missing text or images decode as null, not empty.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetPickupOrderDeskResponse(
    val text: String? = null,
    val images: List<String>? = null
)
