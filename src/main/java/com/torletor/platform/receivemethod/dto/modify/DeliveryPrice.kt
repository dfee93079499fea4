/*
 * Serializable wrapper that holds the B2c price entries under the "b2c" key.
 */
package com.torletor.platform.receivemethod.dto.modify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryPrice(
    @SerialName("b2c")
    val b2c: List<B2c>,
)
