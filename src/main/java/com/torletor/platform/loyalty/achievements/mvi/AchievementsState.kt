/*
 * Holds one immutable snapshot of the achievements screen for the MVI flow: loaded data, network
 * error, loading and tab flags, origin screen and lifecycle; as a data class it compares and
 * copies by these fields.
 */
package com.torletor.platform.loyalty.achievements.mvi

import com.torletor.platform.loyalty.achievements.entity.Achievements
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.view.state.LifecycleState
import com.lansatec.core.error.errors.BaseNetworkError

/**
 * hasActualSubscriptions is nullable, so it can also hold an unknown value besides true and false.
 */
data class AchievementsState(
    val achievements: Achievements,
    val error: BaseNetworkError?,
    val isLoading: Boolean,
    val categoriesShown: Boolean,
    val dataLoaded: Boolean,
    val selectedTab: Int,
    val onboardingShowIsNeeded: Boolean,
    val screenName: WhereComeFromToAchievements,
    val lifecycleState: LifecycleState,
    val hasActualSubscriptions: Boolean?
)
