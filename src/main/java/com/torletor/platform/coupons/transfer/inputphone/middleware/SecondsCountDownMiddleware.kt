/*
 * Converts each timer-start effect into a stream of seconds-left effects, counting down toward the
 * start's next-allowed-try date. Only Start effects are read. A newer Start cancels the countdown
 * of the previous one, and the work runs on the default dispatcher.
 */
package com.torletor.platform.coupons.transfer.inputphone.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coupons.repository.TransferCouponDateRepository
import com.torletor.platform.coupons.transfer.inputphone.InputPhoneEffect
import com.torletor.platform.mvi.util.timerFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Takes the shape of a function from an effects flow and a state flow to a flow of new effects.
 */
class SecondsCountDownMiddleware(
    private val dateRepository: TransferCouponDateRepository,
    private val dispatchers: AppDispatchers
) : (Flow<InputPhoneEffect>, Flow<*>) -> Flow<InputPhoneEffect> {

    override fun invoke(
        effects: Flow<InputPhoneEffect>,
        state: Flow<*>
    ): Flow<InputPhoneEffect> {
        return effects
            .filterIsInstance<InputPhoneEffect.Timer.Start>()
            .transformLatest {
                // Counts down only while the next try is still in the future
                val flow = it.nextTryAllowedAt
                    ?.let { date -> dateRepository.getSecondsBeforeEnd(date) }
                    ?.takeIf { seconds -> seconds >= 0 }
                    ?.let { seconds ->
                        timerFlow(seconds).map { second ->
                            InputPhoneEffect.Timer.SecondsLeft(second)
                        }
                    } ?: emptyFlow()
                // A null date or a negative seconds value falls back to an empty flow, so that
                // Start emits nothing. Zero seconds still passes the check and reaches
                // timerFlow(0).
                emitAll(flow)
            }.flowOn(dispatchers.default)
    }
}
