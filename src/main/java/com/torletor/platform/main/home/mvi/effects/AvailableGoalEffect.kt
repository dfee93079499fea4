package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.goals.entity.AvailableGoalData

sealed interface AvailableGoalEffect : HomeEffect {
    data object StartLoad : AvailableGoalEffect
    data object Error : AvailableGoalEffect
    data class Success(val availableGoal: AvailableGoalData) : AvailableGoalEffect
}
