/*
 * Models one subscription as a kotlinx-serializable data class; status accepts only three wire
 * strings, and bankPayload and deactivationReason default to null, so input may omit them.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val name: String, 
    val id: String, 
    val status: Status, 
    val isMain: Boolean, 
    val bankId: String, 
    val image: String, 
    val bankPayload: String? = null, 
    val deactivationReason: String? = null
) {

    /**
    * Values: ACTIVATED,DEACTIVATED,IN_PROGRESS
    */
    @Serializable
    enum class Status(val value: String) {
        /**
         * Encoding uses the SerialName strings, not the constant names, so IN_PROGRESS appears as
         * inProgress.
         */
        @SerialName(value = "activated") ACTIVATED("activated"),
        @SerialName(value = "deactivated") DEACTIVATED("deactivated"),
        @SerialName(value = "inProgress") IN_PROGRESS("inProgress");
    }
}
