/*
 * Declares string-keyed toggles with a presence check, reads that fall back to a caller default,
 * string-only writes and removal.
 */
package ru.talrolor.config.preference

interface PreferenceToggleApi {
    fun containsKey(key: String): Boolean
    fun getToggleValue(key: String, defValue: String): String
    fun getToggleValue(key: String, defValue: Boolean): Boolean
    fun setToggleValue(key: String, value: String)
    fun removeToggleValue(key: String)
}
