// Stand-in for the VK push SDK, which no registry serves: decides which failed requests are retried and after which delays.
package com.vk.push.core.retry

import com.vk.push.common.Logger
import kotlinx.coroutines.delay

abstract class RequestRetryComponent(val backOffMillis: List<Long>) {
    abstract val logger: Logger

    abstract fun isRetryableError(throwable: Throwable): Boolean

    suspend operator fun <T> invoke(request: suspend () -> Result<T>): Result<T> {
        var result = request()
        for (delayMillis in backOffMillis) {
            val error = result.exceptionOrNull() ?: return result
            if (!isRetryableError(error)) return result
            delay(delayMillis)
            result = request()
        }
        return result
    }

    companion object {
        fun createDefaultBackOffForRequest(): List<Long> = listOf(1_000L, 2_000L, 4_000L)
    }
}
