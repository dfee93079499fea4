/*
 * Serializable registration result whose three string fields have no defaults, so decoding fails
 * unless each is present.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponse(
    val passportId: String,
    val epiId: String,
    val crmClientNumber: String
)
