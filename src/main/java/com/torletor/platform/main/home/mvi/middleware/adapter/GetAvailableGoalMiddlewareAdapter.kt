/*
 * Wires GetAvailableGoalMiddleware into the home screen with three lambdas. The first keeps only
 * AvailableGoalEffect.StartLoad from the effect stream. The second wraps loaded data in Success.
 * The third maps any error to Error.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.goals.middleware.GetAvailableGoalMiddleware
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import kotlinx.coroutines.flow.filterIsInstance

/**
 * These lambdas repeat inline what StartLoadFilter and the two goal mappers do.
 */
class GetAvailableGoalMiddlewareAdapter : GetAvailableGoalMiddleware.Adapter<HomeEffect, AvailableGoalEffect.StartLoad>(
    { effects -> effects.filterIsInstance<AvailableGoalEffect.StartLoad>() },
    { data: AvailableGoalData -> AvailableGoalEffect.Success(data) },
    { _: BaseError -> AvailableGoalEffect.Error },
)
