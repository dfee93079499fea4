/*
 * Model pairing a segment id with an add or delete action, serialized through
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSegment (

    val id: kotlin.String,

    val type: Type
) {

    /**
     * Values: add,delete
     */
    @Serializable
    enum class Type(val value: kotlin.String) {

        /**
         * SerialName makes the serialized form the lowercase "add", not the constant name ADD.
         */
        @SerialName(value = "add") ADD("add"),

        @SerialName(value = "delete") DELETE("delete")
    }

}
