/*
 * Models an error payload for kotlinx.serialization: a required code from the nested enum, a
 * required message, and an optional errors list that is null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HappyClubClosedError (

    @SerialName(value = "code")
    val code: HappyClubClosedError.Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    @Suppress("unused")
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * The serial name is the JSON string that decodes to this sole constant.
         */
        @SerialName(value = "HAPPY_CLUB_TEMPORARY_CLOSED") HAPPY_CLUB_TEMPORARY_CLOSED("HAPPY_CLUB_TEMPORARY_CLOSED");
    }
}
