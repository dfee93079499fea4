/*
 * Serializable store reference; id and alias may each be omitted, defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Store(
    val storeId: Int? = null,
    val storeAlias: String? = null
)
