/*
 * Maps a JSON object holding one success boolean, which must be present for decoding to succeed.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class DeleteAvatarResponse (

    @SerialName(value = "success") @Required val success: kotlin.Boolean

)
