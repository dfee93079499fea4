/*
 * Pairs an order-history item id with its image URL; kotlinx.serialization requires both JSON keys
 * when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class UserOrderHistoryItemPreview (

    @SerialName(value = "itemId")
    val itemId: String,

    @SerialName(value = "imageUrl")
    val imageUrl: String

)
