/*
 * Serializable request carrying a single string, written under serial name "key".
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RepeatOrderRequest(
    @SerialName("key")
    val key: String,
)
