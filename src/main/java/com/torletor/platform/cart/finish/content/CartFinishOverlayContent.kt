/*
 * Wraps CartFinishScreenOverlay, renaming on the way: onAction becomes the overlay's onEffect and
 * onClose becomes its onBack.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartFinishOverlayContent(
    private val viewState: CartFinishViewState,
    private val onAction: (CartFinishEffect) -> Unit,
    private val onClose: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        CartFinishScreenOverlay(
            state = viewState,
            onEffect = onAction,
            onBack = onClose,
        )
    }
}
