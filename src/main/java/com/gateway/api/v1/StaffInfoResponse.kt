/*
 * Serializable staff assignment for one order: only orderNumber is required, and other fields
 * default to null when missing from the input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StaffInfoResponse(
    val orderNumber: String,
    val isMultipicking: Boolean? = null,
    val picker: StaffInfo? = null,
    val courier: StaffInfo? = null,
    val returningPicker: StaffInfo? = null,
    val courierTaxi: StaffInfoResponseCourierTaxi? = null
)
