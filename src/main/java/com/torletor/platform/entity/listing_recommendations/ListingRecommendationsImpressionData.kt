/*
 * Immutable value of three impression settings: total limit, frequency and per-listing limit.
 */
package com.torletor.platform.entity.listing_recommendations

data class ListingRecommendationsImpressionData
constructor(
    val limitTotal: Int,
    val frequency: Int,
    val limitPerListing: Int
)
