package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Stores the element's root bounds, extended by 8.dp above and below.
internal fun ExpandedBoundsCapture(
    rectState: MutableState<Rect?>,
    density: Density
): (LayoutCoordinates) -> Unit = { coords: LayoutCoordinates ->
    val rect = coords.findRootCoordinates().localBoundingBoxOf(coords, clipBounds = true)
    val pad = with(density) { 8.dp.toPx() }
    rectState.value = Rect(
        left = rect.left,
        top = rect.top - pad,
        right = rect.right,
        bottom = rect.bottom + pad
    )
}
