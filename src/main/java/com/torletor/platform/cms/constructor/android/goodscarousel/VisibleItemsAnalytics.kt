/*
 * Logs product impressions for a lazy list. On each change in the visible items, it compares the
 * visible indexes with the previous emission and passes products newly in view to logEvent as a
 * goodsId with a no-photo flag. It runs until the calling coroutine is cancelled.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

suspend fun LazyListState.trackVisibleItems(
    logEvent: (ImmutableList<Pair<String, Boolean>>) -> Unit,
    list: ImmutableList<VerticalProductPreviewData>,
) {
    // Starts empty, so the first emission that has visible items logs all of them.
    var lastVisibleItems: List<Int> = emptyList()
    var lastLeftItemIndex: Int? = null
    var lastRightItemIndex: Int? = null
    snapshotFlow { layoutInfo.visibleItemsInfo }
        .collect { visibleItemsInfo ->
            val visibleIndexes = visibleItemsInfo.map { it.index }
            val leftItemIndex = visibleIndexes.firstOrNull()
            val rightItemIndex = visibleIndexes.lastOrNull()

            // Nothing is logged or stored when the first and last visible indexes match the
            // previous ones, for example a window still at 3..5 after a relayout.
            if (lastLeftItemIndex == leftItemIndex && lastRightItemIndex == rightItemIndex) {
                return@collect
            }

            // Only indexes absent from the previous emission are logged, so an item is logged
            // again after it leaves view and returns. Indexes beyond list, such as the next-page
            // item, are dropped.
            val newVisibleIndexes = visibleIndexes
                .filterNot { lastVisibleItems.contains(it) }
                .filter { it in list.indices }

            if (newVisibleIndexes.isNotEmpty()) {
                // A throw from logEvent or from the mapping is swallowed, so collection goes on
                // and the indexes below are still stored.
                try {
                    logEvent(
                        newVisibleIndexes.map { index ->
                            val product = list[index]
                            // Товар без картинки или с картинкой-заглушкой считается "без фото"
                            val url = (product.imageData as? VerticalProductPreviewData.ImageData.Url)?.url
                            val noPhoto = url.isNullOrBlank() || url.endsWith("no_photo.png")
                            product.goodsId to noPhoto
                        }.toImmutableList()
                    )
                } catch (ignored: Throwable) {
                }
            }
            // Stored even when nothing was logged: for example, visible 2,3,4 followed by 3,4,5
            // logs only index 5.
            lastVisibleItems = visibleIndexes
            lastLeftItemIndex = leftItemIndex
            lastRightItemIndex = rightItemIndex
        }
}
