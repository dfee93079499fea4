package com.torletor.kmp.profile.email

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** Секунды от [nowMillis] до момента [sentAtIso] (не меньше нуля); null, если строка пуста или не разбирается. */
@OptIn(ExperimentalTime::class)
@Suppress("ReturnCount")
public fun emailCodeDelaySeconds(nowMillis: Long, sentAtIso: String): Long? {
    if (sentAtIso.isBlank()) return null
    val sentAt = try {
        Instant.parse(sentAtIso)
    } catch (_: IllegalArgumentException) {
        return null
    }
    // Division truncates, so 2500 ms gives 2. A sent time already in the past yields 0.
    return maxOf(0L, (sentAt.toEpochMilliseconds() - nowMillis) / 1000)
}
