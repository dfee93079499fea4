/*
 * Models a JSON error body with a required Code, a required message and optional errors, which
 * kotlinx.serialization decodes, mapping the code string onto the nested enum through each
 * constant's SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryIntervalNearest409Response (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: CART_NOT_FOUND,WRONG_REQUEST_INTERVAL_ID,REQUEST_INTERVAL_NOT_SELECTED,INTERVAL_NOT_FOUND,TMS_ZONE_NOT_FOUND,TMS_CONNECTION,TMS_HUB_IS_OFF,TMS_PICKUP_HUB_IS_OFF,TMS_PICKUP_DISABLED,TMS_HUB_NOT_FOUND,TMS_RESOURCE_NOT_FOUND,UTK_ANSWER,TRANSPORT_OPEN,UNKNOWN_ERROR
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * Each SerialName matches its constant's value string, so wire text and value agree; a
         * code string outside this set makes decoding throw instead of falling back to
         * UNKNOWN_ERROR.
         */
        @SerialName(value = "CART_NOT_FOUND") CART_NOT_FOUND("CART_NOT_FOUND"),
        @SerialName(value = "WRONG_REQUEST_INTERVAL_ID") WRONG_REQUEST_INTERVAL_ID("WRONG_REQUEST_INTERVAL_ID"),
        @SerialName(value = "REQUEST_INTERVAL_NOT_SELECTED") REQUEST_INTERVAL_NOT_SELECTED("REQUEST_INTERVAL_NOT_SELECTED"),
        @SerialName(value = "INTERVAL_NOT_FOUND") INTERVAL_NOT_FOUND("INTERVAL_NOT_FOUND"),
        @SerialName(value = "TMS_ZONE_NOT_FOUND") TMS_ZONE_NOT_FOUND("TMS_ZONE_NOT_FOUND"),
        @SerialName(value = "TMS_CONNECTION") TMS_CONNECTION("TMS_CONNECTION"),
        @SerialName(value = "TMS_HUB_IS_OFF") TMS_HUB_IS_OFF("TMS_HUB_IS_OFF"),
        @SerialName(value = "TMS_PICKUP_HUB_IS_OFF") TMS_PICKUP_HUB_IS_OFF("TMS_PICKUP_HUB_IS_OFF"),
        @SerialName(value = "TMS_PICKUP_DISABLED") TMS_PICKUP_DISABLED("TMS_PICKUP_DISABLED"),
        @SerialName(value = "TMS_HUB_NOT_FOUND") TMS_HUB_NOT_FOUND("TMS_HUB_NOT_FOUND"),
        @SerialName(value = "TMS_RESOURCE_NOT_FOUND") TMS_RESOURCE_NOT_FOUND("TMS_RESOURCE_NOT_FOUND"),
        @SerialName(value = "UTK_ANSWER") UTK_ANSWER("UTK_ANSWER"),
        @SerialName(value = "TRANSPORT_OPEN") TRANSPORT_OPEN("TRANSPORT_OPEN"),
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR")
    }

}
