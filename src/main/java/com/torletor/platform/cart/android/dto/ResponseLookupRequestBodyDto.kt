/*
 * Holds the PendingRequestKey string that ResponseLookupRequestDto sends as its Body.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseLookupRequestBodyDto(
    @SerialName("PendingRequestKey")
    val pendingRequestKey: String
)
