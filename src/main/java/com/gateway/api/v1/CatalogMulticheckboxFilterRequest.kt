/*
 * Serializable request that names a filter by its string key and carries a list of integer value
 * ids.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogMulticheckboxFilterRequest(
    val key: String,
    val valueIds: List<Int>,
)
