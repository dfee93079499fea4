/*
 * Hands the listing data, scroll state and painters straight to GoodsListing, adding only a
 * transition state.
 */
package com.torletor.platform.catalog.similar.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

@Composable
internal fun Listing(
    listeners: ListingViewStateWithListeners,
    state: LazyListState,
    painters: MaxiVerticalProductPreviewPainters
) {
    // MutableTransitionState(true) starts with current and target both true, so nothing animates
    // at first; remember keeps one instance across recompositions.
    GoodsListing(
        listState = state,
        listeners = listeners,
        transitionState = remember { MutableTransitionState(true) },
        painters = painters
    )
}
