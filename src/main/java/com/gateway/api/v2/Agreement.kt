/*
 * Serializable pairing of an agreement type with an optional, nullable version.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class Agreement(
    val type: String,
    val version: String? = null
)
