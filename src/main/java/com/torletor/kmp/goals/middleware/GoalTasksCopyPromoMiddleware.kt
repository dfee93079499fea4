package com.torletor.kmp.goals.middleware

import com.torletor.kmp.goals.mvi.GoalTasksEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware lambda: on [GoalTasksEffect.CopyPromo.Start] with a non-blank code, emits the copy
 * analytics event and then [GoalTasksEffect.CopyPromo.Success]. The state flow is not used.
 */
fun goalTasksCopyPromoMiddleware(): (Flow<Any?>, Flow<Any?>) -> Flow<GoalTasksEffect> =
    { actions, _ ->
        actions.filterIsInstance<GoalTasksEffect.CopyPromo.Start>().flatMapLatest { start ->
            flow {
                // A blank code ends this flow with nothing emitted, so neither analytics nor
                // Success.
                if (start.code.isBlank()) return@flow
                // Analytics is emitted before Success; with flatMapLatest, a newer Start can
                // cancel this flow between the two.
                emit(GoalTasksEffect.Analytics.GoalsRewardCopied(start.code))
                emit(GoalTasksEffect.CopyPromo.Success(start.code))
            }
        }
    }
