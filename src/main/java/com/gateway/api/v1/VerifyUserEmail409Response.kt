/*
 * Serializable 409 error body for email verification, carrying a typed code, a message and
 * optional error strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class VerifyUserEmail409Response(
    val code: Code,
    val message: String,
    val errors: List<String>? = null,
) {
    @Serializable
    public enum class Code(public val `value`: String) {
        /**
         * The serial name matches `value`, so the JSON text and the enum's value field stay the
         * same.
         */
        @SerialName("EmailCodeVerificationFailed")
        EMAIL_CODE_VERIFICATION_FAILED("EmailCodeVerificationFailed"),
    }
}
