package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsVisibleAnalytics
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports analytics for products in visible rows each time the set of visible rows changes.
 * Fulfilment (isFd) products are never reported, and nothing is sent when no product qualifies.
 */
internal suspend fun collectVisibleItemsAnalytics(
    rowBounds: Map<Int, Pair<Float, Float>>,
    viewRef: MutableState<View?>,
    viewportStackRef: MutableState<ViewportVisibilityStack?>,
    productsRef: MutableState<ImmutableList<VerticalProductPreviewData>>,
    onSpecificEffectRef: MutableState<(CartRecommendationsSpecificEffect) -> Unit>,
    isCartEmptyRef: MutableState<Boolean>,
) {
    // snapshotFlow re-runs the block whenever a snapshot state it reads changes.
    // distinctUntilChanged then drops recomputations that give an equal result, so scrolling
    // inside the same rows sends nothing.
    snapshotFlow {
        cartRecommendationsVisibleIndices(
            rowBounds,
            viewRef,
            viewportStackRef,
            productsRef,
        )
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
                    // Products are read from productsRef.value when the event is handled, not when
                    // the flow was built. Row 3 maps to products 6 and 7, and a missing odd item
                    // is skipped. An image counts as a placeholder when it has no Url, the URL is
                    // blank, or it ends with "no_photo.png".
                    product.goodsId to CartRecommendationsVisibleAnalytics(
                        isPlaceholder = imageUrl.isNullOrBlank() ||
                            imageUrl.endsWith("no_photo.png"),
                        modelType = product.modelType,
                        isBlockedForSale = product.isBlockedForSale,
                        isItemLiked = product.likeData.isLiked,
                        isOnlyPickup = product.isOnlyPickup,
                        isPromo = product.isPromo,
                        boughtEarlier = product.boughtEarlier,
                        isPersonalPrice = product.isPersonalPrice,
                        price = product.cost?.toString(),
                        priceWithDiscount = product.price?.toString(),
                        hasVideo = product.imageData is VerticalProductPreviewData.ImageData.VideoUrl,
                        isQuantityDiscount = product.isQuantityDiscount,
                        isDiscount = !product.quantityDiscount.isEmpty(),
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
