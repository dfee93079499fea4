/*
 * Chooses what the listing shows from the kind of listeners value it gets: item rows with their
 * list-state effects, a placeholder, or an error view. Every branch receives spacing as its top
 * padding.
 */
package com.torletor.platform.listing.android

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

@Composable
fun GoodsListing(
    header: @Composable () -> Unit = {},
    itemContent: (@Composable (CmsPlaceListingRowSlot, Int) -> Unit)? = null,
    listeners: ListingViewStateWithListeners,
    listState: LazyListState,
    secondaryListState: LazyListState? = null,
    transitionState: MutableTransitionState<Boolean>,
    painters: MaxiVerticalProductPreviewPainters,
    color: Color = Color.Transparent,
    spacing: Dp = 0.dp
) {
    // Only the Items branch uses listState, secondaryListState, transitionState, painters, color,
    // header and itemContent; the other two states ignore them.
    when (listeners) {
        is ListingViewStateWithListeners.Items -> {
            // The header slot is passed on as the banner placeholder, and a null itemContent is
            // passed through unchanged.
            ListingItems(
                bannerPlaceholder = header,
                cmsSlotContent = itemContent,
                viewStateWithListeners = listeners,
                lazyColumnState = listState,
                scrollState = secondaryListState,
                maxiVerticalProductPreviewPainters = painters,
                itemsBackgroundColor = color,
                topPadding = spacing
            )
            // Runs on the same listState that ListingItems scrolls, so both work on one scroll
            // position; transitionState reaches only these effects.
            ListStateLaunchedEffects(
                items = listeners,
                state = listState,
                isExpanded = transitionState
            )
        }
        is ListingViewStateWithListeners.Placeholder -> Placeholder(
            listeners,
            topPadding = spacing
        )
        is ListingViewStateWithListeners.Error -> Error(
            error = listeners,
            errorTopPadding = spacing
        )
    }
}
