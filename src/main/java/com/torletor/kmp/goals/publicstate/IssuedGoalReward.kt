/*
 * Pairs an issued reward with optional terms text and a copied flag.
 */
package com.torletor.kmp.goals.publicstate

import com.torletor.kmp.goals.data.reward.GoalReward

data class IssuedGoalReward(
    val reward: GoalReward,
    val termsText: String?,
    val isCopied: Boolean,
)
