/*
 * Kotlinx-serializable request body whose fields all default to null, so the JSON may leave out
 * any of them.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "return" key is a Kotlin keyword, so its property name is backticked.
 */
@Serializable
data class ItemModifyRequest(
    val sku: String? = null,
    val quantity: Int? = null,
    val chips: Int? = null,
    val source: String? = null,

    @SerialName("return")
    val `return`: Return? = null
)
