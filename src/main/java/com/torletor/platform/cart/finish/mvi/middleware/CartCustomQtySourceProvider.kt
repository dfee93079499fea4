/*
 * Supplies the custom-quantity source for the cart finish screen, returning CART whatever the
 * state holds.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class CartCustomQtySourceProvider : (CartFinishState) -> CustomQtySource {
    override operator fun invoke(
        state: CartFinishState
    ): CustomQtySource = CustomQtySource.CART
}
