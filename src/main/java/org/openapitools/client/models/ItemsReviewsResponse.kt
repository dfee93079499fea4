/*
 * Serializable response that pairs a list of catalog item reviews with a Long total.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class ItemsReviewsResponse (

    @SerialName(value = "reviews")
    val reviews: kotlin.collections.List<CatalogItemReview>,

    @SerialName(value = "total")
    val total: kotlin.Long

)
