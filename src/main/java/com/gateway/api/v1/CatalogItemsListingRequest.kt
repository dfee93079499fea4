/*
 * Holds the parameters of a catalog item listing request, where every field is optional and
 * defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to null, because each property declares a null default.
 */
@Serializable
data class CatalogItemsListingRequest(
    val ids: List<Int>? = null,
    val categoryId: Int? = null,
    val query: String? = null,
    val filters: CatalogFilterRequest? = null,
    val sort: CatalogItemSort? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
