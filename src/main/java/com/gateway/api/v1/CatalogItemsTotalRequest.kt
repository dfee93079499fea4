/*
 * Serializable request whose four criteria all default to null, so any of them may be left out.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsTotalRequest(
    val ids: List<Int>? = null,
    val categoryId: Int? = null,
    val query: String? = null,
    val filters: CatalogFilterRequest? = null,
)
