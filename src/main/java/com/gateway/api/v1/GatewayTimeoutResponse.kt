/*
 * Models a JSON gateway-timeout error body with a required code and message and an optional error
 * list.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class GatewayTimeoutResponse(
    @SerialName(value = "code")
    public val code: Code,
    @SerialName(value = "message")
    public val message: String,
    @SerialName(value = "errors")
    public val errors: List<String>? = null,
) {
    @Serializable
    public enum class Code(public val `value`: String) {
        @SerialName(value = "GATEWAY_TIMEOUT")
        GATEWAY_TIMEOUT("GATEWAY_TIMEOUT"),
        ;
    }
}
