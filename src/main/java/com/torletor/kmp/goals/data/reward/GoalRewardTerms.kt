/*
 * Optional terms text for each of the three reward kinds.
 */
package com.torletor.kmp.goals.data.reward

data class GoalRewardTerms(
    val promocode: String?,
    val barcode: String?,
    val bonus: String?,
)
