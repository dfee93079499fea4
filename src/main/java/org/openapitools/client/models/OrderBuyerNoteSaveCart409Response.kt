/*
 * Serializable error body with a code, a message, and an errors list that stays null when its key
 * is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderBuyerNoteSaveCart409Response (

    @SerialName("code")
    val code: Code,

    @SerialName("message")
    val message: kotlin.String,

    @SerialName("errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: uNKNOWNERROR
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * This is the only entry, so any code other than UNKNOWN_ERROR makes decoding fail.
         */
        @SerialName(value = "UNKNOWN_ERROR") uNKNOWNERROR("UNKNOWN_ERROR");
    }

}
