/*
 * Serializable request pairing a string filter key with float min and max bounds.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogRangeFilterRequest(
    val key: String,
    val min: Float,
    val max: Float
)
