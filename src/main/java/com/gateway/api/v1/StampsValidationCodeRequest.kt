/*
 * Serializable request body with one field, the recipient phone number.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StampsValidationCodeRequest(
    val recipientPhone: String
)
