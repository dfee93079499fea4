/*
 * Groups an available goal's reward, end date, schedule id, task list and gifts into one value.
 */
package com.torletor.kmp.goals.data.goal

import com.torletor.kmp.goals.data.task.GoalTaskData

data class AvailableGoalDetailsData(
    val reward: GoalRewardData,
    val endDateIso: String,
    val scheduleId: Long,
    val taskList: List<GoalTaskData>,
    val gifts: List<GoalGiftData>,
)
