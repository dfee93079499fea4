/*
 * Records each product preview's latest layout coordinates in a shared snapshot map keyed by
 * goodsId.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

/**
 * Every layout pass replaces the previous entry for that goodsId.
 */
internal fun ExpLoadedCartBlockCoordinatesCallback(
    coordinatesById: SnapshotStateMap<String, LayoutCoordinates>,
    data: HorizontalProductPreviewData
): (LayoutCoordinates) -> Unit = { coordinates ->
    coordinatesById[data.goodsId] = coordinates
}
