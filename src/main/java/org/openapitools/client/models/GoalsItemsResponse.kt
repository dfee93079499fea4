/*
 * Decodes a list of catalog items, a total count and a recommendation id from JSON, and every key
 * is required.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoalsItemsResponse (

    @SerialName(value = "items")
    val items: List<CatalogItem>,

    @SerialName(value = "total")
    val total: kotlin.Int,

    @SerialName(value = "recommendation_id")
    val recommendationId: kotlin.String

)
