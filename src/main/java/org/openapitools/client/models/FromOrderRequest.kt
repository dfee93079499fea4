/*
 * Serializable request: orderId must be present, while the other three fields default to null when
 * omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backticked `return` property is serialized under the key "return".
 */
@Serializable

data class FromOrderRequest (

    val orderId: kotlin.String,

    val forUpdate: kotlin.Boolean? = null,

    val source: kotlin.String? = null,

    @SerialName(value = "return")

    val `return`: Return? = null

)
