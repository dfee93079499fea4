/*
 * Stores a layout's measured size in pixels into a shared MutableState, so composables that read
 * it recompose.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class ItemsLambda8(
    private val state: MutableState<IntSize?>,
) {
    operator fun invoke(it: LayoutCoordinates) {
        state.value = it.size
    }
}
