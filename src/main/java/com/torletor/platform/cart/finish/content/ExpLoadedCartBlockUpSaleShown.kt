package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.DeliveryViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

/**
 * Returns a callback that ignores the DeliveryViewState.Content it receives and only emits the
 * Shown analytics event.
 */
internal fun ExpLoadedCartBlockUpSaleShown(
    onEvent: (CartFinishEffect) -> Unit
) = { _: DeliveryViewState.Content ->
    onEvent(CartFinishEffect.UpSaleAnalytics.Shown)
}
