/*
 * Request body for session start, where phone defaults to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthSessionStartRequest(

    @SerialName("phone") val phone: String? = null
)
