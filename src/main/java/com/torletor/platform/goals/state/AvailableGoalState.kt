/*
 * Holds the available goal data, which may be null.
 */
package com.torletor.platform.goals.state

import com.torletor.platform.goals.entity.AvailableGoalData

data class AvailableGoalState(
    val availableGoal: AvailableGoalData?
)
