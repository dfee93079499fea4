package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.goals.middleware.GetAvailableGoalMiddleware
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import kotlinx.coroutines.flow.Flow

/**
 * Binds HomeEffect and StartLoad as type arguments; all behaviour comes from the three passed
 * functions.
 */
class GetAvailableGoalMiddlewareAdapter(
    effectMapper: (Any) -> Any,
    initialEffectFilter: (Any) -> Any,
    startLoadTrigger: (Flow<*>) -> Flow<*>
) : GetAvailableGoalMiddleware.Adapter<HomeEffect, AvailableGoalEffect.StartLoad>(
    effectMapper,
    initialEffectFilter,
    startLoadTrigger
)
