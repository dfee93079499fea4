/*
 * Serializable wrapper holding a single non-null region slug string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DefaultStoreRequest(
    val regionSlug: String
)
