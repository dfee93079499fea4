/*
 * Serializable response holding an id, an external requirement id and a status that is serialized
 * as a lowercase string.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequirementStatusResponse(
    val id: String,
    val externalRequirementId: String,
    val status: Status
) {
    @Serializable
    enum class Status(val value: String) {
        @SerialName(value = "in_progress") IN_PROGRESS("in_progress"),

        @SerialName(value = "confirm") CONFIRM("confirm"),

        @SerialName(value = "reject") REJECT("reject"),

        @SerialName(value = "created") CREATED("created")
    }
}
