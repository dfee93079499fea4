/*
 * Wraps one optional serialized Id field, which is null when the input omits it.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderAddress(
    @SerialName("Id") val id: String? = null,
)
