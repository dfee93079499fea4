/*
 * Maps a JSON object with one success flag; decoding throws if the success key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class DeleteAllExceptCurrentUserDeviceSessionResponse (

    @SerialName(value = "success") @Required val success: kotlin.Boolean

)
