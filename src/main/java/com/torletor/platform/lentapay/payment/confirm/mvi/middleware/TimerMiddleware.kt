/*
 * Turns each StartTimer effect into a stream of TimerSecondsChanged effects by running a
 * millisecond countdown and scaling its values to seconds. The state flow is never read. A newer
 * StartTimer cancels the countdown that is still running, so only one timer feeds the screen at a
 * time.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.middleware

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.util.millisecondsTimerFlow
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class TimerMiddleware : Middleware<ConfirmPaymentEffect, ConfirmPaymentState> {

    override fun invoke(
        effects: Flow<ConfirmPaymentEffect>,
        state: Flow<ConfirmPaymentState>,
    ): Flow<ConfirmPaymentEffect> =
        effects
            .filterIsInstance<ConfirmPaymentEffect.StartTimer>()
            .transformLatest {
                // The countdown starts from the effect's initialSeconds in milliseconds, so 30
                // seconds becomes 30_000. Each value it emits is divided by 1_000 before being
                // wrapped in TimerSecondsChanged.
                millisecondsTimerFlow(
                    initCountDownMilliseconds = TimeUnit.SECONDS.toMillis(it.initialSeconds),
                )
                    .map { ConfirmPaymentEffect.TimerSecondsChanged(it / 1_000) }
                    .let { emitAll(it) }
            }
}
