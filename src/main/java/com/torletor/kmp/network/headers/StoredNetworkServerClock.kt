/*
 * Keeps the server clock offset, seeded from the store. It recomputes the offset from RFC 1123
 * server dates at most once per five minutes and saves each new value to the store; unparseable
 * dates change nothing.
 */
package com.torletor.kmp.network.headers

import kotlinx.datetime.format.DateTimeComponents
import kotlin.time.Clock

class StoredNetworkServerClock(
    private val store: NetworkClockStore,
) : NetworkServerClock {
    @Volatile
    var offsetSeconds: Double? = store.offsetSeconds()
        private set

    @Volatile
    private var recalculatedAtMillis: Long? = null

    override fun onServerDate(date: String) {
        val receivedMillis = Clock.System.now().toEpochMilliseconds()
        recalculatedAtMillis?.let { recentMillis ->
            val elapsedMillis = receivedMillis - recentMillis
            // A gap under five minutes skips the update, while a negative gap from the clock going
            // backwards recalculates.
            if (elapsedMillis in 0 until 5 * 60_000) return
        }
        val serverMillis = try {
            DateTimeComponents.Formats.RFC_1123.parse(date).toInstantUsingOffset().toEpochMilliseconds()
        } catch (_: IllegalArgumentException) {
            return
        }
        // For example, a server time of 1,000,000 ms received at 998,500 ms gives an offset of
        // +1.5 s.
        val skew = (serverMillis - receivedMillis) / 1_000.0
        recalculatedAtMillis = receivedMillis
        offsetSeconds = skew
        store.onOffsetChanged(skew)
    }
}
