/*
 * Starts polling with the start mark taken from the current wall-clock time, so the timeout counts
 * from this call.
 */
@file:JvmName("PollingKt")

package com.yandex.pay.core.network.polling

import com.yandex.pay.core.network.models.time.TimeMark

suspend fun <T> startPolling(
    action: suspend () -> T,
    nextStep: suspend (T) -> PollingStep,
    options: PollingOptions
): Result<T> {
    val polling = Polling(action, nextStep, options, TimeMark(System.currentTimeMillis()))
    return polling.poll()
}
