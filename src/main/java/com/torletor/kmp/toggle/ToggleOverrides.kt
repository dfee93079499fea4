/*
 * Read-only view of overridden toggle keys and their raw values.
 */
package com.torletor.kmp.toggle

interface ToggleOverrides {
    fun overriddenKeys(): Set<String>

    fun value(key: String): String?
}
