/*
 * Serializable search request holding a query and a nullable flag that defaults to false when
 * omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogAiSearchRequest(
    val query: String,
    val singleItemPerQuery: Boolean? = false,
)
