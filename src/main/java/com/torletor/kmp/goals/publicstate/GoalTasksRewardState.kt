/*
 * Gives the reward status as one of four cases: pending, in progress, issued, or legacy promo
 * code.
 */
package com.torletor.kmp.goals.publicstate

import java.util.ArrayList

sealed class GoalTasksRewardState {
    data object Pending : GoalTasksRewardState()

    data class InProgress(val title: String) : GoalTasksRewardState()

    /**
     * rewards is a mutable ArrayList, so this data class's equality and hash follow the list's
     * current contents.
     */
    data class Issued(
        val rewards: ArrayList<IssuedGoalReward>,
        val isSingleUse: Boolean,
    ) : GoalTasksRewardState()

    /**
     * Carries a single code and description with its own copied flag.
     */
    data class LegacyPromocode(
        val code: String,
        val description: String,
        val isCopied: Boolean,
    ) : GoalTasksRewardState()
}
