/*
 * Carries a year, a month and its name, together with four lists of loyalty categories.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer, and each list may hold null entries.
 */
@Serializable
data class LoyaltyCategoriesResponse(
    val year: Int,
    val month: Int,
    val monthName: String,
    val availableCategories: List<LoyaltyCategory?>,
    val selectedCategories: List<LoyaltyCategory?>,
    val previousCategories: List<LoyaltyCategory?>,
    val popularCategories: List<LoyaltyCategory?>
)
