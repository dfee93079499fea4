/*
 * Models a promocode error body for kotlinx.serialization: a code, a message, and an optional
 * error list that defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetUserPromocodeDefaultResponse (

    val code: Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: PROMOCODE_UNAVAILABLE
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * This is the only accepted code, so any other string fails to decode.
         */
        @SerialName(value = "PROMOCODE_UNAVAILABLE") PROMOCODE_UNAVAILABLE("PROMOCODE_UNAVAILABLE");
    }

}
