/*
 * Holds invoice data decoded with kotlinx.serialization; every property is nullable and defaults
 * to null, so any key may be absent or null in the JSON.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * totalSum and createdAt are kept as raw strings, with no parsing into numbers or dates.
 */
@Serializable

data class Invoice (

    @SerialName("id")
    val id: kotlin.Int? = null,

    @SerialName("number")
    val number: kotlin.String? = null,

    @SerialName("totalSum")
    val totalSum: kotlin.String? = null,

    @SerialName("downloadLink")
    val downloadLink: kotlin.String? = null,

    @SerialName("createdAt")
    val createdAt: kotlin.String? = null,

    @SerialName("orderId")
    val orderId: kotlin.String? = null,

    @SerialName("isGenerated")
    val isGenerated: kotlin.Boolean? = null

)
