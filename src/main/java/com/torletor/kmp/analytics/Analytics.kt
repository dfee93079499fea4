/*
 * Declares a one-method interface through which callers hand analytics events to be logged.
 */
package com.torletor.kmp.analytics

interface Analytics {
    fun log(event: AnalyticsEvent)
}
