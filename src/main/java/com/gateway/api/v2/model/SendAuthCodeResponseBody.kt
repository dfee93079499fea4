/*
 * Kotlinx-serializable reply carrying sent and timeout; authFlow defaults to null when omitted.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCodeResponseBody(val sent: Boolean, val timeout: Int, val authFlow: String? = null)
