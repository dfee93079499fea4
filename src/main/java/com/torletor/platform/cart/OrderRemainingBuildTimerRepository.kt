package com.torletor.platform.cart

import kotlinx.coroutines.flow.Flow

interface OrderRemainingBuildTimerRepository {
    val remainingBuildTimeFlow: Flow<Long>
    /**
     * Takes the timeout in milliseconds, as the flow emits its values.
     */
    suspend fun startTimer(timeoutInMillis: Long)
}
