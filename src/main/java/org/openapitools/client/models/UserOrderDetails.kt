/*
 * Serializable model that pairs one order history entry with its line items.
 */
package org.openapitools.client.models

@kotlinx.serialization.Serializable
data class UserOrderDetails (

    val order: UserOrderHistoryItem,
    val orderItems: List<UserOrderDetailsItem>
    )
