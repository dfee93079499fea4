/*
 * Reports which cart recommendation products are on screen as analytics effects. A snapshotFlow
 * recomputes the sorted indices of rows that overlap the viewport, together with the product
 * count, and re-runs when the Compose State objects it reads change. distinctUntilChanged drops
 * repeated results. Each new result is expanded into the products of those rows. Products flagged
 * isFd are dropped, the rest become goodsId and analytics pairs, and any non-empty batch is sent
 * as one AddVisibleItems effect carrying the current cart-empty flag.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.platform.cms.constructor.core.android.visibility.calculateCmsViewportBoundsInWindow
import androidx.compose.runtime.snapshotFlow

import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsVisibleAnalytics
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * rowBounds maps a row index to its (top, bottom) pair, compared with the viewport's top and
 * bottom. The State wrappers are read on each run, so callers can swap the view, product list or
 * callback without restarting collection.
 */
internal suspend fun collectVisibleItemsAnalytics(
    rowBounds: Map<Int, Pair<Float, Float>>,
    viewRef: State<View>,
    viewportStackRef: State<List<LayoutCoordinates>>,
    productsRef: State<ImmutableList<VerticalProductPreviewData>>,
    onSpecificEffectRef: State<(CartRecommendationsSpecificEffect) -> Unit>,
    isCartEmptyRef: State<Boolean>,
) {
    snapshotFlow {
        // A null viewport makes every row fail the filter below, so the empty result sends no
        // effect.
        val viewport = calculateCmsViewportBoundsInWindow(viewRef.value, viewportStackRef.value)
        // A row counts as visible only if it has positive height and overlaps the viewport. For
        // example, row (100, 300) against a viewport from 250 to 800 passes because 100 < 800 and
        // 300 > 250, while row (0, 0) never passes.
        val visibleIndices = rowBounds.filter { (_, bounds) ->
            viewport != null && bounds.second > bounds.first &&
                bounds.first < viewport.bottom && bounds.second > viewport.top
        }.keys.sorted()
        // The product count is part of the key so that the same visible rows are reported again
        // when the list size changes.
        visibleIndices to productsRef.value.size
    }.distinctUntilChanged()
        .collect { (visibleIndices, _) ->
            visibleIndices
                // Each visible row holds up to two products.
                .flatMap { index ->
                    listOfNotNull(
                        productsRef.value.getOrNull(index * 2),
                        productsRef.value.getOrNull(index * 2 + 1),
                    )
                }
                .filterNot { product -> product.isFd }
                .map { product ->
                    val imageUrl = (product.imageData as? VerticalProductPreviewData.ImageData.Url)?.url
                    // noPhoto is also true when the image is not a Url, because the safe cast then
                    // yields null. Null prices stay null rather than becoming text.
                    product.goodsId to CartRecommendationsVisibleAnalytics(
                        noPhoto = imageUrl.isNullOrBlank() ||
                            imageUrl.endsWith("no_photo.png"),
                        modelType = product.modelType,
                        isBlockedForSale = product.isBlockedForSale,
                        isFavorite = product.likeData.isLiked,
                        isOnlyPickup = product.isOnlyPickup,
                        isPromo = product.isPromo,
                        isPurchased = product.boughtEarlier,
                        isPersonalPrice = product.isPersonalPrice,
                        itemFullPrice = product.cost?.toString(),
                        itemPrice = product.price?.toString(),
                        hasVideo = product.imageData is VerticalProductPreviewData.ImageData.VideoUrl,
                        isQuantityDiscount = product.isQuantityDiscount,
                        isQuantityDiscountShown = !product.quantityDiscount.isEmpty(),
                    )
                }
                .takeIf { it.isNotEmpty() }
                ?.let { visibleItems ->
                    onSpecificEffectRef.value.invoke(
                        CartRecommendationsSpecificEffect.Analytics.AddVisibleItems(
                            items = visibleItems,
                            isCartEmpty = isCartEmptyRef.value,
                        ),
                    )
                }
        }
}
