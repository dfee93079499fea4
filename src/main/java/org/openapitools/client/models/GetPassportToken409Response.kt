/*
 * Decodes a conflict error reply made of a two-valued code, a message and an optional error list.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPassportToken409Response(

    val code: Code,

    val message: kotlin.String,

    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

){

    /**
    *
    *
    * Values: NOT_FOUND,BLOCKED
    */
    @Serializable
    enum class Code(val value: kotlin.String) {

        @SerialName(value = "USER_NOT_FOUND") NOT_FOUND("USER_NOT_FOUND"),
        @SerialName(value = "USER_BLOCKED") BLOCKED("USER_BLOCKED");
    }
}
