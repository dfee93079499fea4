/*
 * Works out which tracked items currently overlap the CMS viewport vertically. It returns their
 * keys together with the current item count. The viewport comes from the view held in viewRef and
 * the list in itemsList. Each entry in visibleItems holds one item's vertical extent, with first
 * as the start and second as the end.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import android.view.View

import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.core.android.visibility.calculateCmsViewportBoundsInWindow
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

/**
 * Collects the keys of items whose vertical bounds intersect the viewport, paired with the item count.
 */
class VisibleItemsAnalyticsViewportLambda(
    private val visibleItems: Map<Int, Pair<Float, Float>>,
    private val viewRef: MutableState<View?>,
    private val itemsList: MutableState<List<VerticalProductPreviewData>>,
    private val items: MutableState<ImmutableList<VerticalProductPreviewData>>,
) : Function0<Pair<Set<Int>, Int>> {
    override fun invoke(): Pair<Set<Int>, Int> {
        // Both state values are read at each call, so the result follows the latest view and list.
        val cmsViewportBoundsInWindow = calculateCmsViewportBoundsInWindow(viewRef.value, itemsList.value)
        if (cmsViewportBoundsInWindow == null) {
            // With no viewport bounds, the key set is empty but the item count is still reported.
            return emptySet<Int>() to items.value.size
        } else {
            val linkedHashMap = LinkedHashMap<Int, Pair<Float, Float>>()
            for (entry in visibleItems.entries) {
                val key = entry.key
                val value = entry.value
                val top = cmsViewportBoundsInWindow.top
                val bottom = cmsViewportBoundsInWindow.bottom
                val second = value.second
                // An item counts only if its extent has positive height, starts above the viewport
                // bottom and ends below the viewport top. For example, with a viewport from 100 to
                // 800, an item at (50, 150) passes, while (800, 900) fails because its start
                // equals the bottom.
                if (second > value.first && value.first < bottom && second > top) {
                    linkedHashMap.put(key, value)
                }
            }
            // The LinkedHashMap keeps the keys in the order they were iterated from visibleItems.
            val visibleKeys = linkedHashMap.keys.toSet()
            // The count is taken from items, not from the filtered map, so it is the total number
            // of products.
            return visibleKeys to items.value.size
        }
    }
}
