/*
 * Keeps sets of handled keys per group in a concurrent map, plus a shared counter, and checks
 * membership by a string key built from any value.
 */
package com.torletor.platform.helpers.android

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object VisibilityTrackingRegistry {
    val handledItems = ConcurrentHashMap<String, MutableSet<String>>()
    val total = AtomicInteger(0)

    fun createKey(value: Any?): String {
        return when (value) {
            // Null becomes the text "null", the same key as that string.
            null -> "null"
            is String -> value
            is CharSequence -> value.toString()
            is Number -> value.toString()
            is Enum<*> -> value.name
            else -> value.hashCode().toString()
        }
    }

    fun isHandled(value: Any?, group: String): Boolean {
        val key = createKey(value)
        // This is false when the group has no set yet.
        return handledItems[group]?.contains(key) ?: false
    }
}
