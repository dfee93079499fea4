/*
 * Turns UserX effects from the events stream into switching screen recording off or on, and emits
 * no effects of its own. The second stream is not read. flatMapLatest cancels the handling of the
 * previous event whenever a new one arrives.
 */
package com.torletor.platform.orderdetails.mvi.middleware.tips

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.user.UserXRecordingRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class TipsUserXScreenRecordingMiddleware(
    private val userXRecordingRepository: UserXRecordingRepository,
) : (Flow<Any>, Flow<Any>) -> Flow<OrderDetailsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(events: Flow<Any>, effects: Flow<Any>): Flow<OrderDetailsEffect> {
        return events
            .filterIsInstance<OrderDetailsEffect.UserX>()
            .flatMapLatest { event ->
                when (event) {
                    OrderDetailsEffect.UserX.StopRecording -> userXRecordingRepository.enableRecording(false)
                    OrderDetailsEffect.UserX.ResumeRecording -> {
                        // Waits one second before re-enabling. A newer UserX event that arrives
                        // during this wait cancels it, so the enable call is skipped.
                        delay(1000)
                        userXRecordingRepository.enableRecording(true)
                    }
                }
                // Empty, so nothing is fed back as an effect.
                emptyFlow()
            }
    }
}
