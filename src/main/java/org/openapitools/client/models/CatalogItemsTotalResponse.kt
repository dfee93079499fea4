/*
 * Serializable result holding one required total count, with no default value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsTotalResponse(
    val total: Int
)
