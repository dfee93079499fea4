/*
 * Shows CartToolbarTitle for the given view state, passing the showTitle flag captured at
 * construction as isTitleVisible.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.finish.CartFinishViewState

internal class CartToolbarTitleContent(
    private val viewState: CartFinishViewState,
    private val showTitle: Boolean,
) {

    @Composable
    operator fun invoke() {
        CartToolbarTitle(
            state = viewState,
            isTitleVisible = showTitle,
        )
    }
}
