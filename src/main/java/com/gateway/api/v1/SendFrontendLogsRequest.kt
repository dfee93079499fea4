/*
 * Serializable log payload that writes deviceId and userId under the snake_case keys device_id and
 * user_id.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendFrontendLogsRequest(
    @SerialName("device_id")
    val deviceId: String,
    @SerialName("user_id")
    val userId: String,
    val data: String
)
