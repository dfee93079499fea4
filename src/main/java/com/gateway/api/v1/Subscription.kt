/*
 * Serializable subscription record with a three-state status; the bank payload and deactivation
 * reason may be missing from input and then default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("MagicNumber")
@Serializable
data class Subscription(
    val name: String,
    val id: String,
    val status: Status,
    val isMain: Boolean,
    val bankId: String,
    val image: String,
    val bankPayload: String? = null,
    val deactivationReason: String? = null,
) {
    /**
     * Each status is written by its SerialName, which equals its value string.
     */
    @Suppress("EnumWithShortNames")
    @Serializable
    enum class Status(val value: String) {
        @SerialName("activated") ACTIVATED("activated"),
        @SerialName("deactivated") DEACTIVATED("deactivated"),
        @SerialName("inProgress") IN_PROGRESS("inProgress")
    }
}
