/*
 * Holds a goal reward's value along with its title and message text.
 */
package com.torletor.kmp.goals.data.goal

data class GoalRewardData(
    val value: String,
    val title: String,
    val message: String,
)
