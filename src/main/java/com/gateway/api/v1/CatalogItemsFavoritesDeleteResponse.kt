/*
 * Serializable reply with an optional boolean result that defaults to null when not sent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesDeleteResponse(
    val result: Boolean? = null
)
