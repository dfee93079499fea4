/*
 * Backend error body: displayMessage prefers description, falls back to message, and is null when
 * both are absent.
 */
package com.torletor.kmp.auth.common

import kotlinx.serialization.Serializable

@Serializable
internal data class BackendErrorDto(
    val message: String? = null,
    val description: String? = null,
) {
    fun displayMessage(): String? = description ?: message
}
