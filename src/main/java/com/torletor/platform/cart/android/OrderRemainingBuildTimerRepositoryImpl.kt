/*
 * Relays each startTimer duration to collectors of remainingBuildTimeFlow, which swap any running
 * millisecondsTimerFlow for a new one of that duration.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.OrderRemainingBuildTimerRepository
import com.torletor.platform.mvi.util.millisecondsTimerFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class OrderRemainingBuildTimerRepositoryImpl :
    OrderRemainingBuildTimerRepository {

    /**
     * With no replay, a duration emitted while nothing collects is dropped.
     */
    private val startTimerSignal = MutableSharedFlow<Long>()

    override val remainingBuildTimeFlow: Flow<Long>
        get() = startTimerSignal
            .transformLatest { milliseconds ->
                emitAll(millisecondsTimerFlow(milliseconds))
            }

    override suspend fun startTimer(milliseconds: Long) {
        startTimerSignal.emit(milliseconds)
    }

}
