package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: PICKUP,OFFLINE,IS24H,ZO,TOBACCO
 */

@Serializable
enum class StoreFeatures (val value: String) {
    /**
     * Each constant is read and written by its SerialName string, so an unlisted string fails
     * decoding.
     */
    @SerialName(value = "PICKUP") PICKUP("PICKUP"),
    @SerialName(value = "OFFLINE") OFFLINE("OFFLINE"),
    /**
     * The constant is named IS24_H, but on the wire it is "IS24H".
     */
    @SerialName(value = "IS24H") IS24_H("IS24H"),
    @SerialName(value = "ZO") ZO("ZO"),
    @SerialName(value = "TOBACCO") TOBACCO("TOBACCO");

    /**
     * Override [toString()] to return the actual value defined in the API spec file
     * instead of the enum variable name.
     */
    override fun toString(): String = value
}
