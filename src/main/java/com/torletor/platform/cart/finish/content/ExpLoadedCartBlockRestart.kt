/*
 * Forwards every parameter unchanged to ExpLoadedCartBlock.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

@Composable
private fun ExpLoadedCartBlockRestart(
    state: CartFinishViewState,
    cartState: CartViewState,
    onEvent: (CartFinishEffect) -> Unit,
    data: CartFinishLoadedData,
    onDismiss: () -> Unit,
    isEnabled: Boolean,
    onEffect: (CartFinishEffect) -> Unit
) {
    // The arguments are positional, so they must follow ExpLoadedCartBlock's parameter order.
    // onEvent and onEffect share a type, so swapping them would still compile.
    ExpLoadedCartBlock(
        state,
        cartState,
        onEvent,
        data,
        onDismiss,
        isEnabled,
        onEffect
    )
}
