/*
 * Decides whether the limits block is visible from the delivery type, the cart mode and the cart's
 * first notice. For pickup it is always shown in Cart mode, and shown in EditOrder only for a
 * store-minimum cost notice. For delivery it is shown when the cart is absent or ordering is
 * unavailable, unless an order is being edited with an excess-weight notice.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.platform.cart.CartMode
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.finish.mvi.CartFinishState

class IsVisibleLimitsMapper : (CartFinishState) -> Boolean {

    override fun invoke(state: CartFinishState): Boolean {
        val cartMode = state.cartMode
        val cart = state.cartState.cart
        // Only the first notice is examined. It is null when the cart or its notice list is
        // missing.
        val notice = cart?.cartNotices?.cartNoticeList?.firstOrNull()

        return when (state.deliveryType) {
            DeliveryType.pickup -> {
                when (cartMode) {
                    is CartMode.EditOrder -> notice?.isCartExceptionCostStoremin() == true
                    is CartMode.Cart -> true
                    else -> false
                }
            }

            // Example: delivery with ordering unavailable and an excess-weight first notice gives
            // false in EditOrder but true in Cart mode.
            DeliveryType.delivery ->
                (cart == null || cart.cartNotices.isOrderingNotAvailable()) &&
                    (notice?.isCartExceptionExcessWeight() != true || cartMode !is CartMode.EditOrder)

            else -> false
        }
    }
}
