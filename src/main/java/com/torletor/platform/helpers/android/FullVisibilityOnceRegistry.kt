/*
 * Holds a process-wide concurrent map of string sets and a counter, and turns a value into a
 * string key: strings, numbers and enum names directly, and anything else by its hash code.
 */
package com.torletor.platform.helpers.android

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object FullVisibilityOnceRegistry {
    val handledItems = ConcurrentHashMap<String, MutableSet<String>>()
    val total = AtomicInteger(0)

    fun createKey(value: Any?, group: String): String {
        return when (value) {
            is String -> value
            is CharSequence -> value.toString()
            is Number -> value.toString()
            is Enum<*> -> value.name
            else -> value.hashCode().toString()
        }
    }
}
