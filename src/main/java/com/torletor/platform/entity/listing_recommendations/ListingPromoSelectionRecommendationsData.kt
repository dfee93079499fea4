/*
 * Immutable value holding a promo selection's id, categories, queries and SKUs, a minimum SKU
 * count, and catalog and search impression limits.
 */
package com.torletor.platform.entity.listing_recommendations

data class ListingPromoSelectionRecommendationsData
constructor(
    val minSkuAmountRequired: Int,
    val selectionId: Int,
    val categories: List<String>,
    val queries: List<String>,
    val sku: List<String>,
    val catalogImpression: ListingRecommendationsImpressionData,
    val searchImpression: ListingRecommendationsImpressionData
)
