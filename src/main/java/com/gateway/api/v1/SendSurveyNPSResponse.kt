/*
 * Serializable result holding a success flag and a message text.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SendSurveyNPSResponse(
    val success: Boolean,
    val message: String,
)
