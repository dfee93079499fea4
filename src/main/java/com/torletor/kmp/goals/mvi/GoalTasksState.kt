/*
 * Holds one snapshot of goal tasks screen data: loading flags, error, goal details, copied promo
 * code, order awaiting rating and reward terms.
 */
package com.torletor.kmp.goals.mvi

import com.torletor.kmp.goals.data.goal.AvailableGoalDetailsData
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.data.reward.GoalRewardTerms

public data class GoalTasksState(
    val isLoading: Boolean,
    val processingLoadingType: ProcessingLoadingType,
    val error: GoalTasksError?,
    val goal: AvailableGoalDetailsData?,
    val copiedPromoCode: String?,
    val orderIdForRate: String?,
    val rewardTerms: GoalRewardTerms,
)
