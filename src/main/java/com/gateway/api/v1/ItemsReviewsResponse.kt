/*
 * Serializable response carrying a list of catalog item reviews and a separate Long total.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ItemsReviewsResponse(
    val reviews: List<CatalogItemReview>,
    val total: Long,
)
