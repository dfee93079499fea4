/*
 * Re-enables scanning after each shown error, mapping every nonzero value of timerFlow(2L) to Idle
 * and zero to ScanAllow; the state flow is ignored and the work runs on the default dispatcher.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.util.timerFlow
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ScanAllowTimerMiddleware(
    private val dispatchers: AppDispatchers
) : (Flow<ScanEffect>, Flow<*>) -> Flow<ScanEffect> {

    // After an error is shown, scanning is allowed again once the timer reaches zero
    override fun invoke(
        effects: Flow<ScanEffect>,
        state: Flow<*>
    ): Flow<ScanEffect> = effects
        .filterIsInstance<ScanEffect.ErrorHandle.ErrorShown>()
        .transformLatest {
            // transformLatest cancels a running timer when a new ErrorShown arrives, so the
            // countdown restarts and ScanAllow follows only the latest error.
            emitAll(
                timerFlow(2L)
                    .map { if (it == 0L) ScanEffect.ScanAllow else ScanEffect.Idle }
            )
        }
        .flowOn(dispatchers.default)
}
