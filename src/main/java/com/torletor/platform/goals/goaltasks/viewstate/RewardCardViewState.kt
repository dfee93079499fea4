/*
 * Describes one reward card as immutable values; code, validityText and barcode are nullable, so a
 * card may carry none of them.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import com.torletor.kmp.goals.data.reward.GoalReward

data class RewardCardViewState(
    val key: String,
    val kind: RewardCardKind,
    val title: String,
    val subtitle: String,
    val code: String?,
    val isCodeCopied: Boolean,
    val validityText: String?,
    val isRedeemed: Boolean,
    val termsText: String,
    val barcode: GoalReward.Barcode?,
)
