package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

class TopBoundsListener(
    private val hasHidden: MutableState<Boolean>?,
) : (LayoutCoordinates) -> Unit {
    // True once the top edge of the node is at or above the parent's top.
    override fun invoke(coords: LayoutCoordinates) {
        // With a null holder nothing is recorded; a top of exactly 0 already counts as hidden.
        hasHidden?.value = coords.boundsInParent().top <= 0f
    }
}
