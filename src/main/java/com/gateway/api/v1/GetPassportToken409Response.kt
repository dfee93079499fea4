/*
 * Serializable 409 error body: a fixed code, a message, optional error strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class GetPassportToken409Response(
    public val code: Code,
    public val message: String,
    public val errors: List<String>? = null,
) {
    /**
     * Each constant repeats its own name as its value.
     */
    @Serializable
    public enum class Code(
        public val `value`: String,
    ) {
        USER_NOT_FOUND("USER_NOT_FOUND"),
        USER_BLOCKED("USER_BLOCKED"),
    }
}
