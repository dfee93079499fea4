/*
 * Suspending action that brings the search widget into view. It acts only when search must be
 * visible and the anchor is not yet valid: it collapses the toolbar, then animates the list to the
 * widget's index.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State

class SearchAnchorScrollEffect(
    private val needsSearchInView: Boolean,
    private val searchWidgetAbsoluteIndex: Int?,
    private val collapsingToolbarHeight: MutableFloatState,
    private val collapsingToolbarOffset: MutableFloatState,
    private val listState: LazyListState,
    private val searchAnchorValid: State<Boolean>,
) {
    suspend operator fun invoke() {
        if (needsSearchInView && !searchAnchorValid.value) {
            // A null index means there is no item to scroll to, so nothing changes, not even the
            // toolbar.
            val index = searchWidgetAbsoluteIndex ?: return
            // Sets the offset to minus the full toolbar height; for example, a height of 120 gives
            // an offset of -120. It is skipped when the height is zero or less.
            if (collapsingToolbarHeight.floatValue > 0f) {
                collapsingToolbarOffset.floatValue = -collapsingToolbarHeight.floatValue
            }
            listState.animateScrollToItem(index = index)
        }
    }
}
