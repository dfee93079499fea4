/*
 * Serializable backend error body whose displayMessage prefers description over message and
 * returns null only when both are absent.
 */
package com.torletor.kmp.auth.entersms.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
private data class EnterSmsBackendErrorDto(
    @SerialName("message")
    val message: String? = null,
    @SerialName("description")
    val description: String? = null,
) {
    fun displayMessage(): String? = if (description != null) description else message
}
