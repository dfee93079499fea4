/*
 * Serializable segment update: a required id plus an add or delete operation.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateSegment(
    val id: String,
    val type: Type,
) {
    /**
     * Constants encode as the lowercase SerialName strings, which value also holds.
     */
    @Serializable
    enum class Type(val value: String)  {
        @SerialName("add")
        ADD("add"),

        @SerialName("delete")
        DELETE("delete"),
    }

}
