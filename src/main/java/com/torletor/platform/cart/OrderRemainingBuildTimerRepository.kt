package com.torletor.platform.cart

import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest

interface OrderRemainingBuildTimerRepository {
    val remainingBuildTimeFlow: ChannelFlowTransformLatest<Int>
    /**
     * Takes the timeout in milliseconds, while the flow emits Int values.
     */
    suspend fun startTimer(timeoutInMillis: Long)
}
