/*
 * Holds a serializable backend error whose display text prefers description, then message, else
 * null.
 */
package com.torletor.kmp.auth.confirmphonecall.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionBackendError(
    val message: String? = null,
    val description: String? = null,
) {
    fun displayMessage(): String? = description ?: message
}
