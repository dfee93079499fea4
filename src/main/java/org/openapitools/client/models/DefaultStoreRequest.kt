/*
 * Serializable wrapper holding a single required, non-null region slug string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class DefaultStoreRequest(
    val regionSlug: String,
)
