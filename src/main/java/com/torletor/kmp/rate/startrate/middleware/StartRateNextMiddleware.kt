/*
 * Turns each rating change into a delayed effect that opens order rating, dropping all other
 * effects and ignoring the second flow.
 */
package com.torletor.kmp.rate.startrate.middleware

import com.torletor.kmp.rate.startrate.mvi.StartRateEffect

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * A newer change cancels the pending wait, so only the last rating navigates; rating 4 waits 1,500
 * ms.
 */
fun startRateNextMiddleware(): (Flow<StartRateEffect>, Flow<*>) -> Flow<StartRateEffect> = { actions, _ ->
    actions
        .filterIsInstance<StartRateEffect.CommentStartRateChanged>()
        .flatMapLatest { effect ->
            flow {
                // Higher ratings wait a little longer before the order rating opens.
                delay(1_000L + (effect.rating + 1) * 100L)
                emit(StartRateEffect.Navigation.OpenRateOrder(effect.rating))
            }
        }
}
