package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param message Error message
 * @param errors Optional list of error details
 */
@Serializable

data class GetUserPromocodeDefaultResponse (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<kotlin.String>? = null

) {

    /**
     * Values: PROMOCODE_UNAVAILABLE
     */
    @Serializable
    enum class Code(val value: kotlin.String){
        /**
         * This is the only code value, so a response carrying any other "code" string fails to
         * decode rather than falling back.
         */
        @SerialName(value = "PROMOCODE_UNAVAILABLE") PROMOCODE_UNAVAILABLE("PROMOCODE_UNAVAILABLE");
    }

}
