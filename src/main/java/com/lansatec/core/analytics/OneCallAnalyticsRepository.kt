package com.lansatec.core.analytics

/**
 * Asking also marks the tag, so call it only when about to send.
 */
interface OneCallAnalyticsRepository {
    /**
     * Returns whether the event for [tag] should be sent and marks it as sent.
     */
    fun shouldSendAndMark(
        tag: String,
        vararg args: Any?,
    ): Boolean
}
