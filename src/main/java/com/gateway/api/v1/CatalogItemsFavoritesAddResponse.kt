/*
 * Serializable reply whose boolean result is optional and becomes null when the field is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesAddResponse(
    val result: Boolean? = null
)
