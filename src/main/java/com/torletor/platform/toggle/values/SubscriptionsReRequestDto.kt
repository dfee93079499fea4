/*
 * Reads the re-request time from key "time-to-re-request", defaulting to 0.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsReRequestDto(
    @SerialName("time-to-re-request")
    val timeToReRequest: Int = 0,
)
