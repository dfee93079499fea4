/*
 * Request body naming an order by its id.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode to null; the JSON key return is backquoted here because it is a
 * Kotlin keyword.
 */
@Serializable
data class FromOrderRequest(
    val orderId: String,
    val forUpdate: Boolean? = null,
    val source: String? = null,
    @SerialName("return") val `return`: Return? = null
)
