/*
 * Immutable snapshot of a section's loading, error and content flags; every field is a val, so
 * changes are made by copying with new values.
 */
package com.lansatec.cardnumberone.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements

/**
 * Defaults describe the first state: loading is on, with no data and no error.
 * showLevelUpAnimation uses null as a third value apart from true and false.
 */
data class AchievementsState(
    val isLoading: Boolean = true,
    val isCommonLoading: Boolean = false,
    val isErrorState: Boolean = false,
    val achievements: LoyaltyAchievements? = null,
    val error: BaseNetworkError? = null,
    val isHide: Boolean = false,
    val isProUser: Boolean = false,
    val isUserInBonusGame: Boolean = false,
    val requestWasError: Boolean = false,
    val isNewLoyaltyProgramMember: Boolean = false,
    val showCashbackNotAvailableError: Boolean = false,
    val showLevelUpAnimation: Boolean? = null
)
