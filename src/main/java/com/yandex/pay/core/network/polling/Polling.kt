/*
 * Calls pollFunc until nextStep answers Done, waiting nextInterval between attempts and failing
 * with PollingException once the time since startTimeMark exceeds timeout.
 */
package com.yandex.pay.core.network.polling

import com.yandex.pay.core.network.models.time.TimeMark
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class Polling<T>(
    private val pollFunc: suspend () -> T,
    private val nextStep: suspend (T) -> PollingStep,
    private val pollingOptions: PollingOptions,
    private val startTimeMark: TimeMark
) {

    /**
     * Rethrows cancellation so that cancelling the caller still propagates; any other failure
     * becomes a failed Result.
     */
    suspend fun poll(): Result<T> = runCatching { poll(0) }
        .onFailure { if (it is CancellationException) throw it }

    private suspend fun poll(pollCount: Int): T {
        val result = pollFunc()
        val step = nextStep(result)
        return when (step) {
            PollingStep.Retry -> retry(pollCount + 1)
            PollingStep.Done -> result
        }
    }

    private suspend fun retry(pollCount: Int): T {
        val timeFromStart = (System.currentTimeMillis() - startTimeMark.value).milliseconds
        // Checked only before retrying, so the first attempt always runs; with a 5s timeout, a
        // Retry at 6s elapsed fails.
        if (timeFromStart > pollingOptions.timeout) throw PollingException("Timeout reached")

        delay(pollingOptions.nextInterval)
        return poll(pollCount)
    }
}
