/*
 * Fills a Compose LazyListScope with one item per product in the purchased-goods view state. Each
 * item gets its key from PurchasedGoodsProductKey, which joins the index and the goods id. Each
 * item is drawn by ItemsIndexedContent, which receives the same callbacks, screen context,
 * painters and effect sinks that this builder holds.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class PurchasedGoodsItemsBuilder(
    private val state: PurchasedGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect: (GoodsSharedEffect) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * with(scope) makes the scope the receiver, so the LazyListScope extension itemsIndexed can be
     * called on it.
     */
    override operator fun invoke(scope: LazyListScope) = with(scope) {
        // The same products list is given both as items and to ItemsIndexedContent, so each index
        // refers to the same element in both. Because the index is part of the key, a goods id
        // listed twice still gives two distinct keys, such as "0_a" and "1_a".
        itemsIndexed(
            items = state.baseViewState.products,
            key = PurchasedGoodsProductKey(),
            itemContent = ItemsIndexedContent(
                products = state.baseViewState.products,
                callbacks = callbacks,
                state = state,
                context = context,
                painters = painters,
                onNavigationEffect = onNavigationEffect,
                onSharedEffect = onSharedEffect
            )
        )
    }
}
