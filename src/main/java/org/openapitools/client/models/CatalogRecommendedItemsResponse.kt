/*
 * Pairs a CatalogItem list with an integer total and a recommendationId string, each under its own
 * JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable

data class CatalogRecommendedItemsResponse (

    @SerialName(value = "items")
    val items: List<CatalogItem>,

    @SerialName(value = "total")
    val total: kotlin.Int,

    @SerialName(value = "recommendationId")
    val recommendationId: kotlin.String
    
)
