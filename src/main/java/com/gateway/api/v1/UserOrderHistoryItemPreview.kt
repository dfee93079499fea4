/*
 * Pairs an order item's identifier with the URL of its preview image.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderHistoryItemPreview(
    val itemId: String,
    val imageUrl: String
)
