/*
 * Single-method source of the current cart id for analytics, or null.
 */
package com.torletor.kmp.analytics

fun interface AnalyticsCartSource {
    fun cartId(): String?
}
