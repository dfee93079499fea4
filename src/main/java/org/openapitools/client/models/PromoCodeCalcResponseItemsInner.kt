/*
 * Describes one calculated line item, with every field an optional string that defaults to null,
 * so absent keys decode without error.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amount, unitPrice and cost are kept as text, so any arithmetic needs explicit parsing.
 */
@Serializable
data class PromoCodeCalcResponseItemsInner(

    @SerialName("sku")
    val sku: kotlin.String? = null,

    @SerialName("unit")
    val unit: kotlin.String? = null,

    @SerialName("amount")
    val amount: kotlin.String? = null,

    @SerialName("unitPrice")
    val unitPrice: kotlin.String? = null,

    @SerialName("cost")
    val cost: kotlin.String? = null
)
