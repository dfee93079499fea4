/*
 * Loaded carries no data; Failed may carry an optional integer code, which is null by default.
 */
package com.torletor.kmp.toggle.session

sealed class RemoteTogglesResult {
    data object Loaded : RemoteTogglesResult()
    data class Failed(val code: Int? = null) : RemoteTogglesResult()
}
