/*
 * Holds the body of a 409 error response: a required code and message plus an optional errors
 * list, each matched to its JSON key by SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCode409Response (

    @SerialName("code")
    val code: Code,

    @SerialName("message")
    val message: String,

    @SerialName("errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: USER_BLOCKED
     */
    @Serializable
    enum class Code(val value: String) {
        /**
         * This is the enum's only constant, so USER_BLOCKED is the only code this model can hold.
         */
        @SerialName(value = "USER_BLOCKED")
        USER_BLOCKED("USER_BLOCKED"),
    }

}
