/*
 * Request body pairing a token string with a nested status object, serialized under the keys token
 * and status.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GameStatusSetRequest (

    @SerialName(value = "token") val token: kotlin.String,

    @SerialName(value = "status") val status: GameStatusSetRequestStatus

)
