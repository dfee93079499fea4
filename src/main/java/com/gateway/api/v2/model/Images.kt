/*
 * Holds optional jpg and webp strings; either may be absent when decoded.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val jpg: String? = null,
    val webp: String? = null,
)
