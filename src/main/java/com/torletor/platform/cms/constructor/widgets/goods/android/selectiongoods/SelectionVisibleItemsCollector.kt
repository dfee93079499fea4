/*
 * Takes the vertical bounds of each row in a two-column product grid and reports products in rows
 * that overlap the CMS viewport as seen, once each. On each emission it works out the viewport
 * bounds in window coordinates from the view and the stack of enclosing layout coordinates. It
 * then checks every row index below rowCount and removes repeats through the shared shownGoodsIds
 * set, which lasts across emissions. Fake-door items get their own effect at once, while other
 * products are gathered into one AddVisibleItems effect per emission.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import android.view.View

import androidx.compose.ui.layout.LayoutCoordinates

import com.torletor.platform.cms.constructor.core.android.visibility.calculateCmsViewportBoundsInWindow
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionVisibleAnalytics
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

class SelectionVisibleItemsCollector<T>(
    private val view: View,
    private val viewportStack: List<LayoutCoordinates>,
    private val rowCount: Int,
    private val onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
    private val products: ImmutableList<VerticalProductPreviewData>,
    private val shownGoodsIds: MutableSet<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The emitted value is treated as a map from row index to a (top, bottom) pair; a value
        // that is not a Map throws ClassCastException here.
        val rows = value as Map<Int, Pair<Float, Float>>
        // When the viewport bounds come back null, the whole emission is skipped and no product is
        // marked as shown.
        val viewportBoundsInWindow = calculateCmsViewportBoundsInWindow(view, viewportStack) ?: return
        val itemsToAdd = mutableListOf<Pair<String, SelectionVisibleAnalytics>>()

        repeat(rowCount) { rowIndex ->
            val rowBounds = rows[rowIndex] ?: return@repeat
            // A row counts as visible when it has positive height and overlaps the viewport
            // vertically. For example, row 200..500 against viewport 0..300 passes because 200 <
            // 300 and 500 > 0, but a row that starts exactly at the viewport bottom does not.
            if (rowBounds.second > rowBounds.first && rowBounds.first < viewportBoundsInWindow.bottom && rowBounds.second > viewportBoundsInWindow.top) {
                // Each row holds two products.
                listOfNotNull(products.getOrNull(rowIndex * 2), products.getOrNull(rowIndex * 2 + 1)).forEach { product ->
                    val (id, imageData) = product.goodsId to product.imageData
                    // Set.add returns false for an id that was already reported, so each product
                    // is reported at most once while this set is kept. The id is recorded before
                    // its effect is sent.
                    if (shownGoodsIds.add(id)) {
                        if (product.isFd) {
                            onSpecificEffect(SelectionGoodsSpecificEffect.Analytics.FakeDoorItemShown(id))
                        } else {
                            // Only Url images give a URL; for a video or any other image kind
                            // imageUrl is null, which counts as noPhoto below. A missing model
                            // type or price is reported as "_".
                            val imageUrl = (imageData as? VerticalProductPreviewData.ImageData.Url)?.url
                            itemsToAdd.add(
                                id to SelectionVisibleAnalytics(
                                    modelType = product.modelType ?: "_",
                                    noPhoto = imageUrl.isNullOrBlank() || imageUrl.endsWith("no_photo.png"),
                                    isBlockedForSale = product.isBlockedForSale,
                                    isFavorite = product.likeData.isLiked,
                                    isOnlyPickup = product.isOnlyPickup,
                                    isPromo = product.isPromo,
                                    isPurchased = product.boughtEarlier,
                                    isPersonalPrice = product.isPersonalPrice,
                                    hasVideo = imageData is VerticalProductPreviewData.ImageData.VideoUrl,
                                    isQuantityDiscount = product.isQuantityDiscount,
                                    isQuantityDiscountShown = product.quantityDiscount.isNotEmpty(),
                                    isPinned = product.isPinned,
                                    itemFullPrice = product.cost?.toString() ?: "_",
                                    itemPrice = product.price?.toString() ?: "_",
                                ),
                            )
                        }
                    }
                }
            }
        }

        // Products from all visible rows go out in one effect, and no effect is sent when this
        // pass found nothing new.
        if (itemsToAdd.isNotEmpty()) {
            onSpecificEffect(SelectionGoodsSpecificEffect.Analytics.AddVisibleItems(itemsToAdd))
        }
    }
}
