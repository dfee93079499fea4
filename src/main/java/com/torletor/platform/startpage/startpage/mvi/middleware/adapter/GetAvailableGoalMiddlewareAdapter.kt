/*
 * Adapts the shared available-goal middleware to start-page effects. Only Goal.Get effects are
 * picked from the stream. Loaded goal data comes back as Goal.Success.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.goals.middleware.GetAvailableGoalMiddleware
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * errorEffect maps every BaseError to null instead of to a start-page effect.
 */
class GetAvailableGoalMiddlewareAdapter : GetAvailableGoalMiddleware.Adapter<StartPageEffect, StartPageEffect.Goal.Get>(
    effectFilter = { it.filterIsInstance<StartPageEffect.Goal.Get>() },
    successEffect = { data: AvailableGoalData -> StartPageEffect.Goal.Success(data) },
    errorEffect = { _: BaseError -> null }
)
