/*
 * Wraps one Long id, serialized as JSON under the key id.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class HideRequest (

    @SerialName(value = "id")
    val id: kotlin.Long

)
