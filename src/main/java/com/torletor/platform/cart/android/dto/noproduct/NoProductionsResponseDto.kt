/*
 * Decodes the required actions key into a list of ActionDto entries, possibly empty.
 */
package com.torletor.platform.cart.android.dto.noproduct

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoProductionsResponseDto(
    @SerialName("actions")
    val actions: List<ActionDto>,
)
