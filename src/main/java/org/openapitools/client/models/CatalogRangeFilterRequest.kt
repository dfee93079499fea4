/*
 * Serializable range filter for a request: one key with float min and max bounds.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogRangeFilterRequest (
    val key: String,
    val min: Float,
    val max: Float
)
