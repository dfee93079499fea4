package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName equals its value, so toString() prints the JSON string; change both together.
 */
@Serializable
enum class LegalEntityGisStatus(val value: kotlin.String) {

    @SerialName("pending") PENDING("pending"),
    @SerialName("done") DONE("done"),
    @SerialName("none") NONE("none");

    /**
     * Override toString() to avoid using the enum variable name as the value, and instead use
     * the serialized value.
     */
    override fun toString(): String {
        return value
    }
}
