package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect

/**
 * Returns a lambda that records the up-sale press before opening delivery price info.
 */
internal fun ExpLoadedCartBlockUpSaleAction(
    onEvent: (CartFinishEffect) -> Unit
) = {
    onEvent(CartFinishEffect.UpSaleAnalytics.Pressed)
    onEvent(CartFinishEffect.Navigation.OpenDeliveryPriceInfo)
}
