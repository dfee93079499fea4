/*
 * Bundles a CartItemResponse with a Boolean telling whether the cart has items.
 */
package com.torletor.kmp.cart.service.mutation

import com.torletor.kmp.cart.domain.CartItemResponse

data class CartItemMutationResponse(
    val response: CartItemResponse,
    val hasCartItems: Boolean,
)
