/*
 * Serializable count request whose four criteria each default to null, so any of them may be
 * omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsTotalRequest(
    val ids: List<Int>? = null,
    val categoryId: Int? = null,
    val query: String? = null,
    val filters: CatalogFilterRequest? = null
)
