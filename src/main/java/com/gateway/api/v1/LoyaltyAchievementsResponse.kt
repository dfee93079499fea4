/*
 * Holds one month's loyalty progress and category choices as a plain data class that
 * kotlinx.serialization encodes and decodes, with only generated equality, copy and toString.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The nextMonthCategories elements are nullable, so encoded lists may contain null entries, while
 * categories elements never can be null.
 */
@Serializable
data class LoyaltyAchievementsResponse(
    val month: Int,
    val monthName: String,
    val selectCategoriesForMonth: Int,
    val selectCategoriesForMonthName: String,
    val currentMonthLoyaltyLevel: Int,
    val nextLoyaltyLevel: Int,
    val levelSpentMoney: Float,
    val levelNeedToSpendMoney: Float,
    val nextLevelMoney: Float,
    val showLoyaltyCongratulation: Boolean,
    val loyaltyBonusLevelReceived: Float,
    val categories: List<LoyaltyCategoryWithStatus>,
    val nextMonthCategories: List<LoyaltyCategory?>,
)
