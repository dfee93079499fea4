/*
 * Holds a device id, a user id and a data string, serialized under the snake_case keys device_id
 * and user_id.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SendFrontendLogsRequest (

    @SerialName(value = "device_id")
    val deviceId: String,

    @SerialName(value = "user_id")
    val userId: String,

    @SerialName(value = "data")
    val data: String

)
