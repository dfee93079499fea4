/*
 * Declares a countdown contract: startTimer takes a timeout in milliseconds, and
 * remainingBuildTimeFlow emits Long values.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.Flow

interface OrderRemainingBuildTimerRepository {
    val remainingBuildTimeFlow: Flow<Long>
    suspend fun startTimer(timeoutInMillis: Long)
}
