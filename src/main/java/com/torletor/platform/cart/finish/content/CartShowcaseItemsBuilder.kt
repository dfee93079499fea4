/*
 * Fills a LazyListScope with one item per entry of the state's cartShowcase list. Keys, content
 * types and item content each come from a helper object given that same list, and both click
 * callbacks go straight to the item content. An empty showcase adds no items.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.cart.finish.CartShowcaseViewState
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

private class CartShowcaseItemsBuilder(
    private val state: CartShowcaseViewState,
    private val onItemClick: (HorizontalProductPreviewData) -> Unit,
    private val onItemLongClick: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val showcase = state.cartShowcase
        scope.items(
            count = showcase.size,
            key = CartShowcaseItemKeys(ShowcaseIndexKeyFactory(), showcase),
            contentType = CartShowcaseItemTypes(showcase),
            itemContent = CartShowcaseItemContent(showcase, onItemClick, onItemLongClick)
        )
    }
}
