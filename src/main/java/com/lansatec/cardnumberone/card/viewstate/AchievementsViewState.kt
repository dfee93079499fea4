/*
 * Immutable screen state for an achievements view, with loading and visibility flags grouped in
 * Status and month and level text in LoyaltyProgress, so a change is made by copying the whole
 * state.
 */
package com.lansatec.cardnumberone.card.viewstate

import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import kotlinx.collections.immutable.ImmutableList

data class AchievementsViewState(
    val status: Status,
    val loyaltyProgress: LoyaltyProgress,
    val isNewLoyaltyProgramMember: Boolean,
    val showLevelUpAnimation: Boolean,
    val categories: ImmutableList<LoyaltyAchievements.CategoryProgress>,
    val snackbarText: String?,
    val promotionUrl: String
) {
    /**
     * These flags are independent booleans, so nothing here stops several, such as isLoading and
     * isErrorState, from being true together.
     */
    data class Status(
        val isLoading: Boolean,
        val isErrorState: Boolean,
        val isEmpty: Boolean,
        val isHidden: Boolean,
        val isShowSelectionHint: Boolean,
        val isShowLevelCard: Boolean,
        val isShowProBadge: Boolean,
        val hideBonusGameBadge: Boolean
    )

    /**
     * Only the month-to-select title and hint may be null, and the displayed and real levels are
     * kept as separate Ints.
     */
    data class LoyaltyProgress(
        val monthToSelectTitle: String?,
        val monthToSelectHint: String?,
        val currentMonthName: String,
        val currentMonthNameCased: String,
        val nextMonthName: String,
        val displayCurrentMonthLoyaltyLevel: Int,
        val realCurrentMonthLoyaltyLevel: Int,
        val levelHint: String
    )
}
