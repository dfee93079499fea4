/*
 * Passes the expB2cSendCart experiment flag to the view as isB2cSendCartEnabled; nothing else in
 * the state affects the result.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState

class SendCartViewStateMapper : (CartFinishState) -> CartFinishViewState.SendCartViewState {

    override fun invoke(state: CartFinishState): CartFinishViewState.SendCartViewState {
        return CartFinishViewState.SendCartViewState(
            isB2cSendCartEnabled = state.expB2cSendCart
        )
    }
}
