/*
 * Models a bad-request error body: code and message are required, while errors and description
 * default to null. Each errors element is Contextual Any, so its serializer must come from the
 * serializers module at runtime.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SendAuthCodeBadRequestError (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual Any>? = null,

    @SerialName(value = "description")
    val description: kotlin.String? = null

) {

    /**
     * Values: _0,_6004,_6006,_6007
     */
    @Serializable

    enum class Code(val value: kotlin.String) {
        /**
         * SerialName equals value, so JSON "6004" decodes to _6004 and its value is "6004".
         */
        @SerialName(value = "0") _0("0"),
        @SerialName(value = "6004") _6004("6004"),
        @SerialName(value = "6006") _6006("6006"),
        @SerialName(value = "6007") _6007("6007");
    }

}
