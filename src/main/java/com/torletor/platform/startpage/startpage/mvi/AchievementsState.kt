/*
 * Immutable snapshot of loyalty achievements with loading and fetch-error flags and nullable
 * achievements.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements

data class AchievementsState(
    val isLoading: Boolean,
    val isFetchError: Boolean,
    val achievements: LoyaltyAchievements?
)
