/*
 * Computes how long to wait before the next delivery retry, or null when no retry should follow.
 * The delay is exponential backoff with random jitter. It is raised to any server Retry-After
 * value, then capped at 15 minutes and at the time left before delivery expiry.
 */
package com.torletor.platform.pushtoken.android.delivery

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.math.roundToLong
import kotlin.random.Random

internal class PushTokenRetryPolicy {

    fun nextRetryDelayMs(
        attempt: Int,
        nowEpochMillis: Long,
        deliveryExpiresAtMillis: Long,
        retryAfterHeader: String?
    ): Long? {
        // Only attempts 1 through 4 get a delay; attempt 0, or attempt 5 and above, ends retrying.
        if (attempt !in 1 until 5) return null
        if (deliveryExpiresAtMillis <= nowEpochMillis) return null
        val remainingLifetimeMs = runCatching {
            Math.subtractExact(deliveryExpiresAtMillis, nowEpochMillis)
        }.getOrElse { Long.MAX_VALUE }
        // Doubles from 30 s: attempt 1 gives 30,000 ms and attempt 4 gives 240,000 ms, so the
        // 900,000 ms cap is not reached for allowed attempts.
        val baseDelayMs = minOf(
            30_000L * (1L shl (attempt - 1)),
            900_000L
        )
        // Jitter factor in [0.8, 1.2]
        val jitteredDelayMs = minOf(
            900_000L,
            (baseDelayMs * (0.8 + (Random.nextDouble().coerceIn(0.0, 1.0) * 0.4))).roundToLong()
        )
        // Retry-After is either delay seconds or an RFC 1123 date
        val retryAfterMs = retryAfterHeader
            ?.trim()
            ?.takeIf(String::isNotEmpty)
            ?.let { value ->
                value.toLongOrNull()?.takeIf { it >= 0L }?.let {
                    // Values of 900 seconds or more collapse to the 15-minute cap, which also
                    // keeps the multiplication by 1000 from overflowing.
                    if (it >= 900L) {
                        900_000L
                    } else {
                        it * 1000L
                    }
                } ?: try {
                    val retryAtMillis = ZonedDateTime.parse(
                        value,
                        DateTimeFormatter.RFC_1123_DATE_TIME
                    ).toInstant().toEpochMilli()
                    // A date already in the past adds no extra wait.
                    if (retryAtMillis <= nowEpochMillis) {
                        null
                    } else {
                        runCatching { Math.subtractExact(retryAtMillis, nowEpochMillis) }
                            .getOrElse { Long.MAX_VALUE }
                    }
                } catch (e: DateTimeParseException) {
                    null
                } catch (e: ArithmeticException) {
                    null
                }
            }
        // Retry-After only lengthens the wait: with a 36,000 ms jittered delay and a 60-second
        // header, the result is 60,000 ms.
        val delayMs = maxOf(jitteredDelayMs, retryAfterMs ?: 0L)
        return minOf(remainingLifetimeMs, minOf(delayMs, 900_000L))
    }

    companion object {
        val HTTP_STATUS_SERVER_ERROR_RANGE = 500..599
    }
}
