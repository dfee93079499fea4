/*
 * Holds one integer count, serialized by kotlinx.serialization under the field name total.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsTotalResponse(
    val total: Int,
)
