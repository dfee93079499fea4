/*
 * Converts the decoded recommendations settings into domain data by regrouping the three
 * impression settings: their catalog values form one group and their search values form another.
 */
@file:JvmName("PlpRecommendationsDtoKt")

package com.torletor.platform.toggle.values

import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsData
import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsImpressionData

internal fun PlpRecommendationsDto.toDomain(): ListingRecommendationsData {
    // Arguments are passed by position, so the order total, frequency and per-listing must stay
    // the same in both groups.
    return ListingRecommendationsData(
        minSkuAmountRequired,
        type,
        // catalog quantities
        ListingRecommendationsImpressionData(
            impressionLimitTotal.catalogQuantity,
            impressionFrequency.catalogQuantity,
            impressionLimitPerListing.catalogQuantity,
        ),
        // search quantities
        ListingRecommendationsImpressionData(
            impressionLimitTotal.searchQuantity,
            impressionFrequency.searchQuantity,
            impressionLimitPerListing.searchQuantity,
        ),
    )
}
