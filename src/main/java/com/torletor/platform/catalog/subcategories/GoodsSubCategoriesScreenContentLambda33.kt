/*
 * Stores each reported layout size in the shared state, so composables reading it recompose when
 * the measured element's size changes.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class GoodsSubCategoriesScreenContentLambda33(
    private val sizeState: MutableState<IntSize>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        sizeState.value = coordinates.size
    }
}
