package org.openapitools.client.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: pending,done,none
 */
@Serializable
@OptIn(ExperimentalSerializationApi::class)
enum class LegalEntityGisStatus(val value: kotlin.String) {

    /**
     * Each SerialName is the JSON string; keep it equal to value, since toString returns value.
     */
    @SerialName(value = "pending")
    PENDING("pending"),

    @SerialName(value = "done")
    DONE("done"),

    @SerialName(value = "none")
    NONE("none");

    /**
     * Override [toString()] to return the value instead of the enum constant name.
     */
    override fun toString(): String = value

}
