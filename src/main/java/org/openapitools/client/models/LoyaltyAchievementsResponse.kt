/*
 * Holds loyalty-achievement data as an immutable value: month numbers and names, current and next
 * levels, spending amounts, a congratulation flag, and current and next month categories.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails unless the input supplies
 * every field.
 */
@Serializable
data class LoyaltyAchievementsResponse (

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
    val nextMonthCategories: List<LoyaltyCategory>
)
