/*
 * One analytics event: a name, typed parameters, and the channels it targets, which default to
 * product and session replay.
 */
package com.torletor.kmp.analytics

data class AnalyticsEvent(
    val name: String,
    val params: Map<String, AnalyticsValue> = emptyMap(),
    val channels: Set<AnalyticsChannel> = DEFAULT_CHANNELS,
) {
    companion object {
        val DEFAULT_CHANNELS: Set<AnalyticsChannel> = setOf(AnalyticsChannel.PRODUCT, AnalyticsChannel.SESSION_REPLAY)
    }
}
