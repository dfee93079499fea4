/*
 * Fills a LazyListScope with one item per product in the widget's base view state. Item keys,
 * content types and item content are delegated to separate function objects, and each of them
 * receives the same product list.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class FeaturedItemsListBuilder(
    private val state: FeaturedGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val context: CmsScreenContext,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect: (GoodsSharedEffect) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // An empty product list gives a count of zero, so no items are added.
        val products = state.baseViewState.products

        // ItemsIndexedKey is given ProductKeySelector, whose index-plus-id strings stay distinct
        // even when goods ids repeat. The content builder gets the callbacks, context, painters
        // and effect handlers.
        scope.items(
            count = products.size,
            key = ItemsIndexedKey(
                key = ProductKeySelector(),
                items = products
            ),
            contentType = ItemsIndexedContentType(products),
            itemContent = ItemsIndexedContent(
                items = products,
                callbacks = callbacks,
                state = state,
                context = context,
                painters = painters,
                onNavigationEffect = onNavigationEffect,
                onSharedEffect = onSharedEffect,
            )
        )
    }
}
