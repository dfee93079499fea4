/*
 * Serializable pair of optional Int values; fields missing from input decode as null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class ItemChips(
    val applied: Int? = null,
    val perItem: Int? = null,
)
