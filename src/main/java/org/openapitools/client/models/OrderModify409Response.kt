/*
 * Holds the JSON body of a 409 response to an order change, decoded with kotlinx.serialization;
 * the items in errors are contextual, so decoding them needs a serializer registered for Any.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param code  * `UNKNOWN_ERROR` -  Values: UNKNOWN_ERROR
 */
@Serializable

data class OrderModify409Response (

    val code: Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
    * Values: UNKNOWN_ERROR
    */
    @Serializable
    
    enum class Code(val value: kotlin.String) {
        /**
         * The serial name ties the JSON string to this constant; by default, any other code value
         * makes decoding fail.
         */
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR");
    }

}
