package com.gateway.api.v2.model

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Schema for one item in the update cart item&#39;s quantity request.
 *
 * @param itemId The ID of the cart item to update.
 * @param quantity The quantity of this item to update in the cart.
 */
@Serializable


data class UpdateCartItemQuantityRequestItemsInner (

    @Contextual
    val itemId: UUID,

    val quantity: Int
)
