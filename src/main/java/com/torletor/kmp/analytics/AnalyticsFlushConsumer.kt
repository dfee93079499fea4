/*
 * Single-method callback asked to flush pending analytics.
 */
package com.torletor.kmp.analytics

fun interface AnalyticsFlushConsumer {
    fun flush()
}
