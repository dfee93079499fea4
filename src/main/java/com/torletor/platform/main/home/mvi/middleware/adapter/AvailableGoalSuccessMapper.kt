/*
 * Wraps AvailableGoalData unchanged in AvailableGoalEffect.Success. Because it is a function type,
 * it can be passed wherever a plain mapper lambda is expected.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect

class AvailableGoalSuccessMapper : (AvailableGoalData) -> AvailableGoalEffect {
    override fun invoke(data: AvailableGoalData) = AvailableGoalEffect.Success(data)
}
