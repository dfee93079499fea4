/*
 * Wraps a shop online-order banner state and two callbacks in an object that can be called as a
 * composable. Calling it passes all three, unchanged, to ShopOnlineOrderStickyBanner.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.cart.finish.CartStickyButtonViewState

private class StickyCheckoutButtonBannerLambda(
    private val banner: CartStickyButtonViewState.Body.ShopOnlineOrderBanner?,
    private val onClick: () -> Unit,
    private val onPositioned: (Rect) -> Unit
) {
    @Composable
    operator fun invoke() {
        ShopOnlineOrderStickyBanner(
            banner,
            onClick,
            onPositioned
        )
    }
}
