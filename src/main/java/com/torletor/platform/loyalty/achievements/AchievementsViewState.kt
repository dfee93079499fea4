/*
 * Carries everything the achievements screen renders in one immutable snapshot: month labels,
 * spent and next-level money amounts, this and next month's categories, loading and error status,
 * the selected tab and display flags.
 */
package com.torletor.platform.loyalty.achievements

import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements

import java.math.BigDecimal

import kotlinx.collections.immutable.ImmutableList

/**
 * Because this is a data class, equality compares every field. levelSpentMoney and nextLevelMoney
 * are BigDecimal, whose equals also compares scale, so 1.0 and 1.00 make two states unequal.
 */
data class AchievementsViewState(
    val monthName: String,
    val nextMonthName: String,
    val monthNameCased: String,
    val levelSpentMoney: BigDecimal,
    val nextLevelMoney: BigDecimal,
    val currentMonthLoyaltyLevelHint: String,
    val currentMonthLoyaltyLevel: String,
    val nextLevelBuyLeft: String,
    val nextLevelBuyLeftHint: String,
    val categories: ImmutableList<AchievementCategoryItem>,
    val nextMonthCategories: ImmutableList<AchievementCategoryItem>,
    val isLoading: Boolean,
    val error: FullScreenErrorViewState?,
    val progressRatio: Float,
    val selectedTab: Int,
    val supportsAchievementsCategoryDetailsNavigation: Boolean,
    val onboardingShowIsNeeded: Boolean,
    val whereComeFromToAchievements: WhereComeFromToAchievements,
    val showSubscriptionEntryButton: Boolean,
    val subscriptionEntryLink: String?
) {

    /**
     * Describes a full-screen error, which the outer error field holds or leaves null. Its
     * isLoading is separate from the outer one.
     */
    data class FullScreenErrorViewState(
        val isLoading: Boolean,
        val errorTitle: String,
        val errorSubTitle: String,
    )
}
