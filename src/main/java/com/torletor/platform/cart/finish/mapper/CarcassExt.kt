/*
 * Returns true only while the cart is in EditOrder mode, the edit-order request flow is at
 * FIRST_OPENING or NEXT_OPENING, and at least one of CART_ITEM_CLEAR_ADD, CART_FROM_ORDER_ADD or
 * CART_LOOKUP is among the active loadings. Any other mode or flow, or an empty loadings
 * collection, gives false.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.CartFinishState.EditOrderRequestType.CART_FROM_ORDER_ADD
import com.torletor.platform.cart.finish.mvi.CartFinishState.EditOrderRequestType.CART_ITEM_CLEAR_ADD
import com.torletor.platform.cart.finish.mvi.CartFinishState.EditOrderRequestType.CART_LOOKUP
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow.FIRST_OPENING
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow.NEXT_OPENING

internal fun isCarcassShown(state: CartFinishState): Boolean {
    return (
            (
                    state.cartMode is CartMode.EditOrder &&
                            (
                                    state.editOrderRequestsFlow == FIRST_OPENING ||
                                            state.editOrderRequestsFlow == NEXT_OPENING
                                    )
                    )
                    &&
                    state.editOrderActiveLoadings.any {
                        it == CART_ITEM_CLEAR_ADD ||
                                it == CART_FROM_ORDER_ADD ||
                                it == CART_LOOKUP
                    }
    )
}
