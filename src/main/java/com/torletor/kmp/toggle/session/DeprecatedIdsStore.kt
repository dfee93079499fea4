package com.torletor.kmp.toggle.session

/**
 * Stores plain strings, unlike the ToggleId keys in DeprecatedIdsResult.
 */
internal interface DeprecatedIdsStore {
    fun read(): List<String>
    fun write(ids: List<String>)
}
