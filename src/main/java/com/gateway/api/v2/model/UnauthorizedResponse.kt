/*
 * Serializable error body holding a fixed code, a message and optional errors, whose Any elements
 * need a contextual serializer registered at runtime.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class UnauthorizedResponse (
    
    val code: Code,
    
    val message: String,
    
    val errors: List<@Contextual Any>? = null

) {

    /**
     * Values: UNAUTHORIZED
     */
    @Serializable
    
    enum class Code(val value: String) {
        /**
         * SerialName fixes the encoded text to UNAUTHORIZED, and this is the only constant, so
         * code can take no other value.
         */
        @SerialName(value = "UNAUTHORIZED") UNAUTHORIZED("UNAUTHORIZED");
    }

}
