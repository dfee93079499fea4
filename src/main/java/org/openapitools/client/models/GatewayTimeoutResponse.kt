/*
 * Models a gateway-timeout error body: a fixed code, a message, and optional errors of any type.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GatewayTimeoutResponse (

    val code: Code,

    val message: String,

    val errors: List<@Contextual kotlin.Any>? = null

) {

    @Serializable
    enum class Code(val value: String) {
        /**
         * Any other code string fails decoding.
         */
        @SerialName(value = "GATEWAY_TIMEOUT") GATEWAY_TIMEOUT("GATEWAY_TIMEOUT")
    }
}
