/*
 * Serializable JSON entry pairing an integer price with an integer stage.
 */
package com.torletor.platform.receivemethod.dto.modify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails if either key is missing.
 */
@Serializable
data class B2c(
    @SerialName("price")
    val price: Int,
    @SerialName("stage")
    val stage: Int,
)
