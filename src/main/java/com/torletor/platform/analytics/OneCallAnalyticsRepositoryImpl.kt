/*
 * Remembers which analytics keys have already been reported, so each key and dependency
 * combination is let through once per repository instance.
 */
package com.torletor.platform.analytics

import com.lansatec.core.analytics.OneCallAnalyticsRepository

import java.util.concurrent.ConcurrentHashMap

internal class OneCallAnalyticsRepositoryImpl : OneCallAnalyticsRepository {
    private val sent = ConcurrentHashMap.newKeySet<String>()

    override fun shouldSendAndMark(key: String, vararg dependency: Any?): Boolean {
        val composite = if (dependency.isNotEmpty()) {
            key + "#" + dependency.joinToString("|")
        } else {
            key
        }
        // Dependencies extend the key, e.g. key "promo" with 5 and null gives "promo#5|null"; the
        // concurrent set's add returns true only the first time.
        return sent.add(composite)
    }
}
