/*
 * Binds an EmptyCart body and its two callbacks so EmptyCartButton can be invoked later as a
 * composable taking no parameters.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect

import com.torletor.platform.cart.finish.CartStickyButtonViewState

/**
 * Needs no loading flag or onboarding state, only the cart body and callbacks.
 */
internal class EmptyCartButtonRestart(
    private val cart: CartStickyButtonViewState.Body.EmptyCart,
    private val onClick: () -> Unit,
    private val onBoundsChanged: (Rect) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EmptyCartButton(
            cart = cart,
            onClick = onClick,
            onBoundsChanged = onBoundsChanged
        )
    }
}
