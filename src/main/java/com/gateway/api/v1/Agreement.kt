/*
 * Serializable record where type is required and version may be omitted, decoding as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Agreement(
    val type: String,
    val version: String? = null
)
