/*
 * Holds recommendation state for product listings: toggle values read once at construction, a
 * mutable map of shown data and two mutable counters.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.entity.listing_recommendations.ListingPromoSelectionRecommendationsData
import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsData
import com.torletor.platform.toggle.TogglesRepository

class ListingRecommendationsSessionRepository(
    repository: TogglesRepository
) {
    /**
     * Both toggle values are read only when the instance is created, so later toggle changes do
     * not reach it.
     */
    val plpRecommendationsData = repository.isRecomPlp()
    val plpPromoSelectionRecommendationsData = repository.isPromoSelectionPlp()

    val shownData = mutableMapOf<Int, Pair<Int, Int>>()

    var search = 0
    var catalog = 0

    fun getPromoSelectionRecommendation(selectionId: Int):
            ListingPromoSelectionRecommendationsData? {
        // Returns the first entry whose selectionId matches, or null when none matches or the
        // toggle value is null.
        return plpPromoSelectionRecommendationsData?.find { it.selectionId == selectionId }
    }
}
