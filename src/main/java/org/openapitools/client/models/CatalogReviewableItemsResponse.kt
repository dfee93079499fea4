/*
 * Holds a CatalogItem list and an integer total, mapped to the JSON keys "items" and "total".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both keys are required when decoding.
 */
@Serializable

data class CatalogReviewableItemsResponse (

    @SerialName(value = "items")
    val items: List<CatalogItem>,

    @SerialName(value = "total")
    val total: kotlin.Int
    
)
