/*
 * Reports which products newly come into view in a lazy list, for a grid of product rows and for a
 * carousel, and builds the analytics payload sent for each one. Both effects collect the visible
 * items as a snapshot flow and act only when the first or last visible index changes. Each time
 * that happens, they log only the indices that were not visible at the previous change. Products
 * flagged isFd go one by one to logFdEvent, while the others go together in one logEvent call.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

@Composable
fun VisibleItemsAnalyticsLaunchedEffect(
    state: LazyListState,
    list: List<ListingViewState.Items.VerticalProductRowData>,
    logEvent: (List<Pair<String, VisibleAnalytics>>) -> Unit,
    logFdEvent: (wmId: String) -> Unit,
) {
    // Keyed on state and list, so new data restarts the effect with an empty history and every
    // visible row counts as new again.
    LaunchedEffect(state, list) {
        var topItemIndex: Int? = null
        var bottomItemIndex: Int? = null
        var lastVisibleItems: List<Int> = listOf()

        snapshotFlow { state.layoutInfo.visibleItemsInfo }.collect { visibleItemsInfo ->
            val visibleItems = visibleItemsInfo.map { it.key }.filterIsInstance<GoodsRowKey>().map { it.index }

            val newTopItemIndex = visibleItems.firstOrNull()
            val newBottomItemIndex = visibleItems.lastOrNull()
            // For example, if rows 3..6 become 4..7, the bounds changed and only row 7 is new; a
            // layout change that keeps both ends does nothing.
            if (topItemIndex != newTopItemIndex || bottomItemIndex != newBottomItemIndex) {
                topItemIndex = newTopItemIndex
                bottomItemIndex = newBottomItemIndex

                val newVisibleItems = visibleItems.filter { !lastVisibleItems.contains(element = it) }

                if (newVisibleItems.isNotEmpty()) {
                    val eventsGroupList = mutableListOf<Pair<String, VisibleAnalytics>>()

                    // Indices outside list are dropped here, but they are still stored in
                    // lastVisibleItems below, so they are not logged later either.
                    newVisibleItems.filter { it in list.indices }
                        .forEach { index ->
                            val item = list[index]
                            val firstElement = item.firstGoods
                            // A row holds one product and an optional second one, and each is
                            // routed separately by its isFd flag.
                            if (firstElement.isFd) {
                                logFdEvent(firstElement.goodsId)
                            } else {
                                eventsGroupList += firstElement.goodsId to firstElement.toVisibleAnalytics()
                            }

                            val secondElement = item.secondGoods
                            if (secondElement != null) {
                                if (secondElement.isFd) {
                                    logFdEvent(secondElement.goodsId)
                                } else {
                                    eventsGroupList += secondElement.goodsId to secondElement.toVisibleAnalytics()
                                }
                            }
                        }

                    // This is still called when every new product was isFd, and then it receives
                    // an empty list.
                    logEvent(eventsGroupList)
                }
                // Updated only when the bounds change, so each comparison is against the previous
                // distinct window.
                lastVisibleItems = visibleItems
            }
        }
    }
}

@Composable
fun VisibleItemsCarouselAnalyticsLaunchedEffect(
    state: LazyListState,
    list: List<VerticalProductPreviewData>,
    logEvent: (List<Pair<String, VisibleAnalytics>>) -> Unit,
    logFdEvent: (wmId: String) -> Unit,
) {
    LaunchedEffect(state, list) {
        var leftItemIndex: Int? = null
        var rightItemIndex: Int? = null
        var lastVisibleItems: List<Int> = listOf()
        snapshotFlow { state.layoutInfo.visibleItemsInfo }.collect { visibleItemsInfo ->
            val visibleItems = visibleItemsInfo.map { it.index }
            if (leftItemIndex == visibleItems.firstOrNull() && rightItemIndex == visibleItems.lastOrNull()) {
                return@collect
            }

            leftItemIndex = visibleItems.firstOrNull()
            rightItemIndex = visibleItems.lastOrNull()
            // Indices beyond list are dropped; any other exception is swallowed, and lastVisibleItems
            // still advances, so those items are never logged.
            kotlin.runCatching {
                val newVisibleItems = visibleItems.filter { !lastVisibleItems.contains(it) && it in list.indices }
                if (newVisibleItems.isEmpty()) return@runCatching

                newVisibleItems
                    .filter { list[it].isFd.not() }
                    .map { list[it].goodsId to list[it].toVisibleAnalytics() }
                    .run(logEvent)

                newVisibleItems
                    .filter { list[it].isFd }
                    .map { list[it].goodsId }
                    .forEach(logFdEvent)
            }

            lastVisibleItems = visibleItems
        }
    }
}

/**
 * Builds VisibleAnalytics from positional arguments, so their order must match the constructor.
 */
fun VerticalProductPreviewData.toVisibleAnalytics(): VisibleAnalytics {
    val imageDataUrl = imageData as? VerticalProductPreviewData.ImageData.Url
    val imageUrl = imageDataUrl?.url
    // Any image data that is not a Url, video included, gives a null url and so counts as having
    // no image.
    val isNoImage = imageUrl.isNullOrBlank() || imageUrl.endsWith("no_photo.png")
    val isVideo = imageData is VerticalProductPreviewData.ImageData.VideoUrl

    return VisibleAnalytics(
        isNoImage,
        modelType,
        isBlockedForSale,
        likeData.isLiked,
        isOnlyPickup,
        isPromo,
        isPinned,
        boughtEarlier,
        isPersonalPrice,
        isVideo,
        isQuantityDiscount,
        quantityDiscount.isNotEmpty(),
        cost?.toString(),
        price?.toString(),
    )
}
