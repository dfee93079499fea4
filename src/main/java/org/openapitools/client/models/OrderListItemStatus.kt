/*
 * Holds an order's status as a code and text pair; both must be present to decode.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class OrderListItemStatus(
    @SerialName(value = "code")
    val code: kotlin.String,
    @SerialName(value = "text")
    val text: kotlin.String
)
