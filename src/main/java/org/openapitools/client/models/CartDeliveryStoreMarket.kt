/*
 * Holds a store market's label and alias, read from the JSON keys Label and Alias; a missing key
 * leaves null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreMarket (
    @SerialName("Label")
    val label: kotlin.String? = null,
    @SerialName("Alias")
    val alias: kotlin.String? = null
)
