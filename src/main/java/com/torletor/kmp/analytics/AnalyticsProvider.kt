/*
 * Single-method destination that receives each logged analytics event.
 */
package com.torletor.kmp.analytics

fun interface AnalyticsProvider {
    fun log(event: AnalyticsEvent)
}
