/*
 * Serializable request of optional category, filter, sort, search and paging fields; each defaults
 * to null, so input may omit any.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesRequest(
    val categoryId: Int? = null,
    val filters: CatalogFilterRequest? = null,
    val sort: CatalogItemSort? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val query: String? = null
)
