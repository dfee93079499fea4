/*
 * Holds the sheet's user flags, the cart cache and a cart-empty flag.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi

import com.torletor.platform.cart.CartCache

data class DeliveryPriceInfoBottomSheetState(
    val isAuthorized: Boolean,
    val cartCache: CartCache,
    val isCartEmpty: Boolean,
    val isNewUser: Boolean
)
