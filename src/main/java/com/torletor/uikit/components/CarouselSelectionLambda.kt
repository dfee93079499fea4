/*
 * Holds a composable item-scope lambda that draws CarouselSelection from the listing items'
 * carousel view state, using the list state and painters it was built with. The listeners are
 * optional: when carouselSelectionListeners is null, every callback passed to CarouselSelection is
 * null too.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.torletor.platform.listing.android.CarouselSelection
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

internal class CarouselSelectionLambda(
    private val items: ListingViewStateWithListeners.Items,
    private val state: LazyListState,
    private val painters: MaxiVerticalProductPreviewPainters,
) {

    /**
     * Created once per instance, so callers get the same lambda object each time, while items'
     * listeners and view state are read only when it runs.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        val listeners = items.carouselSelectionListeners
        CarouselSelection(
            state = items.carouselSelectionViewState,
            listeners = listeners?.carouselListeners,
            listState = state,
            painters = painters,
            actionTitleClickListener = listeners?.onCarouselSelectionsAllClick,
            onSelectionLoaded = listeners?.onCarouselSelectionsShown,
        )
    }
}
