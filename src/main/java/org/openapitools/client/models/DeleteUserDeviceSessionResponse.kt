/*
 * Serializable payload with one required success flag, so decoding fails if it is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class DeleteUserDeviceSessionResponse (

    val success: kotlin.Boolean

)
