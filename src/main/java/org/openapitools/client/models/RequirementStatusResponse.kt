/*
 * Serializable model holding an id, an external requirement id and a status limited to four wire
 * values.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequirementStatusResponse (

    val id: String,

    val externalRequirementId: String,

    val status: Status

) {

    /**
     * Values: in_progress,confirm,reject,created
     */

    @Serializable
    enum class Status(val value: kotlin.String) {
        /**
         * SerialName sets the JSON text, not value; keep both strings identical when adding or
         * renaming entries.
         */
        @SerialName(value = "in_progress") IN_PROGRESS("in_progress"),
        @SerialName(value = "confirm") CONFIRM("confirm"),
        @SerialName(value = "reject") REJECT("reject"),
        @SerialName(value = "created") CREATED("created");
    }
}
