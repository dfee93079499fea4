/*
 * Serializes one required field, bindingId, under the snake_case JSON key binding_id.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BindingDeleteRequest(
    @SerialName("binding_id") val bindingId: String,
)
