/*
 * Holds the cart state, view state, loaded data and both callbacks, and on invoke passes them
 * unchanged to LoadedCartBlock, so the loaded cart block can be handed around as a plain
 * composable lambda.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

private class LoadedCartBlockContent(
    private val state: CartFinishViewState,
    private val viewState: CartViewState,
    private val onItemClick: (HorizontalProductPreviewData) -> Unit,
    private val data: CartFinishLoadedData,
    private val onShowAll: (CartViewState) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LoadedCartBlock(state, viewState, onItemClick, data, onShowAll)
    }
}
