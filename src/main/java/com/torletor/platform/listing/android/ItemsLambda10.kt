/*
 * Restart callback for a composable: when Compose reruns this scope, it calls ListingItems_O0JNTnM
 * again with the same captured content, lists, scroll states, painters and sizes.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class ItemsLambda10(
    private val content: Function2<*, *, *>,
    private val itemContent: Function4<*, *, *, *, *>,
    private val items: ListingViewStateWithListeners.Items,
    private val listState: LazyListState,
    private val headerState: LazyListState,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val width: Long,
    private val height: Float,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * ORing 1 into the saved changed flags forces the rerun to recompose instead of skipping, and
     * updateChangedFlags adapts those flags for the restart; the incoming p2 is not read.
     */
    override fun invoke(p1: Composer, p2: Int) = ItemsKt.ListingItems_O0JNTnM(content, itemContent, items, listState, headerState, painters, width, height, p1,
        updateChangedFlags(changed or 1))
}
