/*
 * Converts the serialized recommendation into the domain model, replacing absent lists with empty
 * ones and regrouping the impression settings by channel: catalog quantities form one limits
 * object, search quantities another.
 */
package com.torletor.platform.toggle.values

import com.torletor.platform.entity.listing_recommendations.ListingPromoSelectionRecommendationsData
import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsImpressionData

fun PlpPromoSelectionRecommendationDto.toDomain(): ListingPromoSelectionRecommendationsData {
    // Category ids become strings, so [12, 7] yields ["12", "7"].
    val categories = categories?.map { it.toString() } ?: emptyList()
    val queries = queries ?: emptyList()
    val skuList = sku ?: emptyList()

    // Arguments are positional; each impression object takes total, frequency, then per-listing
    // values in that order.
    return ListingPromoSelectionRecommendationsData(
        minSkuAmountRequired,
        selectionId,
        categories,
        queries,
        skuList,
        // catalog impression limits
        ListingRecommendationsImpressionData(
            impressionLimitTotal.catalogQuantity,
            impressionFrequency.catalogQuantity,
            impressionLimitPerListing.catalogQuantity
        ),
        // search impression limits
        ListingRecommendationsImpressionData(
            impressionLimitTotal.searchQuantity,
            impressionFrequency.searchQuantity,
            impressionLimitPerListing.searchQuantity
        )
    )
}
