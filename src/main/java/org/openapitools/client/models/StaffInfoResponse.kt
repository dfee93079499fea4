/*
 * Serializable staffing payload for one order. orderNumber has no default, so decoding fails
 * without it, while the multipicking flag and each staff role fall back to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class StaffInfoResponse (

    @SerialName(value = "orderNumber")
    val orderNumber: kotlin.String,

    @SerialName(value = "isMultipicking")
    val isMultipicking: kotlin.Boolean? = null,

    @SerialName(value = "picker")
    val picker: StaffInfo? = null,

    @SerialName(value = "courier")
    val courier: StaffInfo? = null,

    @SerialName(value = "returningPicker")
    val returningPicker: StaffInfo? = null,

    @SerialName(value = "courierTaxi")
    val courierTaxi: StaffInfoResponseCourierTaxi? = null

)

{

}
