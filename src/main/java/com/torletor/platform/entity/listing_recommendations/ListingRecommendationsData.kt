/*
 * Immutable value pairing a recommendation type and a minimum SKU count with separate catalog and
 * search impression settings.
 */
package com.torletor.platform.entity.listing_recommendations

data class ListingRecommendationsData

constructor(
    val minSkuAmountRequired: Int,
    val type: Int,
    val catalogImpression: ListingRecommendationsImpressionData,
    val searchImpression: ListingRecommendationsImpressionData
)
