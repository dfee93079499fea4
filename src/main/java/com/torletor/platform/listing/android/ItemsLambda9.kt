/*
 * Adds the listing rows to a lazy list by forwarding every stored value to listingItems, after
 * casting the scope and both click callbacks.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

internal class ItemsLambda9(
    private val onScrollToTopClick: Any,
    private val onProductFavoriteClick: Any,
    private val items: ListingViewStateWithListeners.Items,
    private val state: State<Float>,
    private val shimmerSize: Long,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val requestedPosition: MutableState<Int?>,
    private val itemsListState: LazyListState,
    private val outState: LazyListState,
    private val speedMultiplier: Float,
    private val heightScreen: Float,
) {
    /**
     * scope must be a LazyListScope, the scroll-to-top callback must take two arguments and the
     * favorite callback four, or the casts throw ClassCastException. The argument between outState
     * and speedMultiplier is always passed as 0.
     */
    operator fun invoke(scope: Any) {
        (scope as LazyListScope).listingItems(
            onScrollToTopClick as (Any?, Any?) -> Unit,
            onProductFavoriteClick as (Any?, Any?, Any?, Any?) -> Unit,
            items,
            state,
            shimmerSize,
            painters,
            requestedPosition,
            itemsListState,
            outState,
            0,
            speedMultiplier,
            heightScreen
        )
    }
}
