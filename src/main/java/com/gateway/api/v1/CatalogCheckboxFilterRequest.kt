/*
 * Pairs a string key with a boolean value, serializable through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCheckboxFilterRequest(
    val key: String,
    val value: Boolean
)
