/*
 * Maps one serialized action with keys id, text and description, where only description accepts
 * null.
 */
package com.torletor.platform.cart.android.dto.noproduct

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionDto(
    @SerialName("id")
    val id: String,
    @SerialName("text")
    val text: String,
    @SerialName("description")
    val description: String?,
)
