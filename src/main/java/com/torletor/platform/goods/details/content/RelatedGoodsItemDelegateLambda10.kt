/*
 * Keeps a MutableState flag in step with layout. Each call tests whether the item's window
 * rectangle intersects its parent's and writes the result.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class RelatedGoodsItemDelegateLambda10(
    val isVisible: State<MutableState<Boolean>>
) : (LayoutCoordinates) -> Unit {

    // Visible while the item's window bounds overlap those of its parent.
    override fun invoke(it: LayoutCoordinates) {
        // The outer State is read on every call, so if a different inner MutableState is supplied,
        // the result goes to it.
        val visibleState = isVisible.value
        val parentLayoutCoordinates = it.parentLayoutCoordinates
        visibleState.value = if (parentLayoutCoordinates != null) {
            // Rect.overlaps is strict, so an item whose left edge sits exactly on the parent's
            // right edge, both at 1080, counts as not visible.
            parentLayoutCoordinates.boundsInWindow().overlaps(it.boundsInWindow())
        } else {
            // With no parent coordinates there is nothing to compare, so the flag is false.
            false
        }
    }
}
