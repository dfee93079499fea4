/*
 * Response body holding a single success flag, read from the JSON key success.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GameStatusSetResponse (

    @SerialName(value = "success") val success: kotlin.Boolean

)
